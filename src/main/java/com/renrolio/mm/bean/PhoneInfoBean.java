/*
 * Groups one device and error report as strings: registered user, an address, a class name, error
 * text, maker, model, CPU, OS, app version and network.
 */
package com.renrolio.mm.bean;

public class PhoneInfoBean {
    public String phone_register;//注册用户名uid或email
    public String phone_url;//地址
    public String phone_classname;//类名
    public String phone_uid;
    public String phone_time;
    public String phone_error;
    public String phone_manufacturer;//手机厂商
    public String phone_model;//型号
    public String phone_cpu;//CPU架构
    public String phone_os_version;//系统版本
    public String phone_os;//系统名称
    public String phone_app_version;
    public String phone_network;//网络类型
    public String phone_network_state;//网络状态
}
