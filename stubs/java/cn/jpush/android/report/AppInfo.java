// Stand-in for JPush's internal AppInfo: one installed package as PackageInfoUtil lists it.
package cn.jpush.android.report;

public class AppInfo {
    public String name;
    public String packageName;
    public String versionName;
    public int versionCode;
}
