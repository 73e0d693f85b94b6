/*
 * res is a list with an open element type, so entries read only as Object.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class noHItModel extends BaseModel {

    public List<?> res;
}
