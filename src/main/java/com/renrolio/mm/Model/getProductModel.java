/*
 * res is a single product of the shared ProductListModel.ResEntity type.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class getProductModel extends BaseModel {

    public ProductListModel.ResEntity res;

}
