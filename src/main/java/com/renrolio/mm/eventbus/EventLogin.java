/*
 * Message object holding one public boolean, isLogin, set by the constructor.
 */
package com.renrolio.mm.eventbus;

public class EventLogin {
    public  boolean isLogin;

    public EventLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
