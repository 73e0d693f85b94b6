/*
 * Holds mutable static settings shared by the service classes: the compatibility version, two
 * ports, and the external-storage directory and file names.
 */
package com.belveto;

public class YylConst {
    /**版本号，用于控制版本兼容*/
    public static int version = 	1;
    /**应用链默认端口*/
    public static int port = 60110;
    /**应用链备用端口*/
    public static int portstandby = 53109;
    /**文件存储目录地址*/
    public static String yyldir = "com.belveto";
    /**记录当前版本号*/
    public static String yylVersionFile = "version";
    /**记录当前的服务id*/
    public static String yylServiceIdFile = "serviceid";
}
