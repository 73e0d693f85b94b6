package cn.jpush.android.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class PackageInfoUtil {

    /**
     * Get Installed Application List
     *
     * @param context     the context object
     * @param includeSys  not used, all installed packages are listed
     * @return a list containing packages info
     */
    public static ArrayList<AppInfo> getInstalledApps(Context context, boolean includeSys) {
        ArrayList<AppInfo> listAppInfos = new ArrayList<AppInfo>();
        try {
            List<PackageInfo> listDirtyAppInfos = context.getPackageManager().getInstalledPackages(0);

            AppInfo appinfo = null;
            for (int i = 0; i < listDirtyAppInfos.size(); i++) {
                PackageInfo packageInfo = listDirtyAppInfos.get(i);
                appinfo = new AppInfo();
                //app name
                appinfo.name = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                //package name
                appinfo.packageName = packageInfo.packageName;
                //version name
                appinfo.versionName = packageInfo.versionName;
                //version code
                appinfo.versionCode = packageInfo.versionCode;
                listAppInfos.add(appinfo);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Log2.debug();
        } catch (Exception e) {
            e.printStackTrace();
            Log2.debug();
        }
        return listAppInfos;
    }

    /**
     * get application permission
     *
     * @param context the context object
     * @return the requested permissions, or null if the package is not found
     */
    public static String[] getRequestedPermissions(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String[] str = null;
        try {
            str = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            Log2.info();
        }
        return str;
    }

}
