package com.renrolio.mm.Model;

import com.renrolio.mm.bean.LoginBean;
import com.renrolio.mm.core.BaseModel;

public class LoginModel extends BaseModel {

    /**
     * The logged-in user; stored whole by AppGlobal.setUserInfo.
     */
    public LoginBean res;
}
