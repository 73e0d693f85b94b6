/*
 * res is a plain list of Strings, with no nested type.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class TimeModel extends BaseModel {

    public List<String> res;

}
