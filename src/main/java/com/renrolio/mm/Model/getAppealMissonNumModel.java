/*
 * res is a plain list of Integers; unboxing a null element into an int throws
 * NullPointerException.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class getAppealMissonNumModel extends BaseModel {

    public List<Integer> res;
}
