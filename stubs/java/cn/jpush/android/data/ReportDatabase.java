// Stand-in for JPush's internal ReportDatabase: event counters kept in memory and handed out as
// cursors. Records with flag sum 0 are the timed events (queryEventRecords), the others are plain
// counts (queryRecords). readRecord on a cursor still before its first row reads the first row.
package cn.jpush.android.data;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReportDatabase {

    private static final String[] COLUMNS = {"key", "device_id", "app_key", "date", "event_id", "flag_sum",
            "count", "fast", "medium", "slow", "reserved"};
    private static ReportDatabase instance;

    private final Map<String, ReportRecord> records = new LinkedHashMap<String, ReportRecord>();

    public static synchronized ReportDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ReportDatabase();
        }
        return instance;
    }

    public boolean open(boolean writable) {
        return true;
    }

    public void close() {
    }

    public synchronized boolean exists(String key) {
        return records.containsKey(key);
    }

    public synchronized void insert(String key, String deviceId, String appKey, String date, String eventId,
                                    int flagSum, int count, int fast, int medium, int slow, int reserved) {
        records.put(key, new ReportRecord(key, deviceId, appKey, date, eventId, flagSum, count, fast, medium,
                slow, reserved));
    }

    public void update(String key, String deviceId, String appKey, String date, String eventId,
                       int flagSum, int count, int fast, int medium, int slow, int reserved) {
        insert(key, deviceId, appKey, date, eventId, flagSum, count, fast, medium, slow, reserved);
    }

    public synchronized void clear() {
        records.clear();
    }

    public synchronized Cursor query(String key) {
        List<ReportRecord> list = new ArrayList<ReportRecord>();
        if (records.containsKey(key)) {
            list.add(records.get(key));
        }
        return toCursor(list);
    }

    public synchronized Cursor queryRecords() {
        return select(false);
    }

    public synchronized Cursor queryEventRecords() {
        return select(true);
    }

    /** timed = true: the number of timed-event records; false: the number of plain-count records. */
    public synchronized int querySummary(boolean timed) {
        int n = 0;
        for (ReportRecord record : records.values()) {
            if ((record.getFlagSum() == 0) == timed) {
                n++;
            }
        }
        return n;
    }

    private Cursor select(boolean timed) {
        List<ReportRecord> list = new ArrayList<ReportRecord>();
        for (ReportRecord record : records.values()) {
            if ((record.getFlagSum() == 0) == timed) {
                list.add(record);
            }
        }
        return toCursor(list);
    }

    private static Cursor toCursor(List<ReportRecord> list) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (ReportRecord r : list) {
            cursor.addRow(new Object[]{r.getKey(), r.getDeviceId(), r.getAppKey(), r.getDate(), r.getEventId(),
                    r.getFlagSum(), r.getCount(), r.getFastCount(), r.getMediumCount(), r.getSlowCount(),
                    r.getReserved()});
        }
        return cursor;
    }

    /** The record at the cursor's row, or null when there is none. */
    public ReportRecord readRecord(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        if (cursor.isBeforeFirst() && !cursor.moveToFirst()) {
            return null;
        }
        if (cursor.isAfterLast()) {
            return null;
        }
        return new ReportRecord(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
                cursor.getInt(9), cursor.getInt(10));
    }
}
