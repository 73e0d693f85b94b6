/*
 * Adds nothing to BaseModel: a separate type with no res field of its own.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

public class ModifyModel extends BaseModel {
}
