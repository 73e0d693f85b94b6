/*
 * Runnable that, when run, asks its owning ReportService to flush using the index captured at
 * construction.
 */
package cn.jpush.android.report;

final class DelayedFlushTask implements java.lang.Runnable {

    //fields
    final ReportService owner;
    final int index;

    //constructors
    DelayedFlushTask(ReportService reportService, int time) {
        super();
        owner = reportService;
        index = time;
    }

	@Override
	public final void run() {
		owner.flush(index);
	}

}
