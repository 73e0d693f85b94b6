// Stand-in for JPush's internal ReportService: there is no report service; flushing does nothing.
package cn.jpush.android.report;

public class ReportService {

    public static ReportService current;

    public void flush(int index) {
    }

    public static void triggerReportFlush(boolean force) {
    }

    public static void flushReportBuffer(ReportService service) {
    }
}
