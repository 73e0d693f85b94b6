/*
 * Runnable that calls triggerReportFlush(false), then flushes ReportService's current buffer.
 */
package cn.jpush.android.report;

final class ResetTask implements java.lang.Runnable {

	@Override
	public final void run() {
		ReportService.triggerReportFlush(false);
		Log2.debug();
		ReportService.flushReportBuffer(ReportService.current);
	}
}
