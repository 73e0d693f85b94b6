/*
 * Its inner class verify is non-static, so each instance needs an enclosing VerifyModel.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

public class VerifyModel extends BaseModel {
    public verify res;
    public class verify{
        public String uid;
    }
}
