/*
 * Serializable record of one user's login: account name, email, nickname, portrait link, user
 * type, status, creation and last-login times, all as strings.
 */
package com.renrolio.mm.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    static final long serialVersionUID = 5743178036215575589L;
    public String email;
    public String encpass;//密码
    public String uid;
    public String portrait;//头像链接
    public String nick_name;
    public String last_login_time; //最后登录的时间
    public String user_type;
    public String status;
    public String login_name;//登录账号
    public String create_time;//注册时间
}
