/*
 * Declares no members; all its content comes from BaseModel.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class SmileModel extends BaseModel {
}
