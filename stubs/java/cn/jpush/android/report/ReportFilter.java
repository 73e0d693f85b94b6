// Stand-in for JPush's internal ReportFilter: no report key is filtered out.
package cn.jpush.android.report;

public class ReportFilter {

    public static boolean isFiltered(String key) {
        return false;
    }
}
