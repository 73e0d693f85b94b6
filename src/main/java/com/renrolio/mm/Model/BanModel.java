package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

/**
 * No caller reads a field of this reply, so it carries only what BaseModel holds.
 */
public class BanModel extends BaseModel {
}
