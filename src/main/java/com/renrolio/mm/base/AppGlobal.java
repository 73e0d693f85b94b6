/*
 * Keeps app-wide login state in a lazily created singleton. The logged-in user is stored under
 * "userinfo" and a login flag under "login" through SharedPreferencesUtils, using the application
 * context. The static userInfo and isLogin fields are not read or written by these methods.
 */
package com.renrolio.mm.base;

import com.renrolio.mm.bean.LoginBean;
import com.renrolio.mm.utils.SharedPreferencesUtils;

/**
 * app全局变量
 */
public class AppGlobal {
    private static AppGlobal instance;
    public static LoginBean userInfo;
    // 默认未登陆
    public static boolean isLogin = false;

    private AppGlobal() {

    }

    public static AppGlobal getInstance() {
        if (instance == null)
            instance = new AppGlobal();
        return instance;
    }

    public LoginBean getUserInfo() {
        // Returns null when nothing is stored under the key or when the stored object is not a
        // LoginBean.
        Object userInfo = SharedPreferencesUtils.getObject(MatchApplication.sContext, "userinfo");
        if (userInfo instanceof LoginBean) {
            return (LoginBean) userInfo;
        }
        return null;
    }

    public void setUserInfo(LoginBean userInfo) {
        // Null removes the stored user (logout).
        SharedPreferencesUtils.saveObject(MatchApplication.sContext, "userinfo", userInfo);
    }

    public static void setLogin(boolean login) {
        SharedPreferencesUtils.saveBoolean(MatchApplication.sContext, "login", login);

    }

    public static boolean getLogin() {
        // Yields false when no flag has been saved yet.
        return SharedPreferencesUtils.getBoolean(MatchApplication.sContext, "login", false);
    }

}
