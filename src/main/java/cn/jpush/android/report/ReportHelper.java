/*
 * Counts timed events in a local report database, then uploads and clears them. recordEvent builds
 * a key from device ID, event ID, app key and the value of DeviceInfo.getDate(). It then either
 * inserts a new row or adds to the counters of the existing one, sorting the duration into fast,
 * medium and slow tallies. reportAndClear first sends the unfiltered rows as one JSON payload
 * through ReportUploader, then wipes the table. The three methods that touch the database are
 * static synchronized, so they run one at a time on the class lock.
 */
package cn.jpush.android.report;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.JPushConfig;
import cn.jpush.android.data.ReportDatabase;
import cn.jpush.android.data.ReportRecord;

public final class ReportHelper {

    /**
     * JSON keys, a date pattern and log text that the methods below look up by index; the static
     * block fills it once.
     */
    private static final String[] strings;

    static {
        String[] s;

        s = new String[23];

        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", ""
        };

        for (int which = 0; which < encoded.length; which++) {
            char[] cs = encoded[which].toCharArray();

            int len;
            int sub;

            len = cs.length;

            sub = 0;

            // the first char is decoded before the length is checked
            do {
                char ch = cs[sub];

                int n;
                switch (sub % 5) {
                    case 0:
                        n = 52;
                        break;

                    case 1:
                        n = 110;
                        break;

                    case 2:
                        n = 4;
                        break;

                    case 3:
                        n = 42;
                        break;

                    default:
                        n = 40;
                        break;
                }
                cs[sub] = (char) (n ^ ch);
                sub += 1;
            } while (sub < len);

            s[which] = (new String(cs)).intern();
        }

        strings = s;
    }


    /**
     * 将Report记录转化为完整的JSON对象
     *
     * @return 转化后的 JSONObject
     */
    private static JSONObject toFullJson(ReportRecord record) {
        // Writes the same five top-level fields as toJson, plus a nested object with the three
        // duration buckets; on JSONException the trace is printed and the partly filled object is
        // still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(strings[0], record.getDeviceId());
            jsonObject.put(strings[2], record.getAppKey());
            jsonObject.put(strings[1], record.getDate());
            jsonObject.put(strings[4], record.getEventId());
            jsonObject.put(strings[3], record.getCount());
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(strings[22], record.getFastCount());
            jsonObject2.put(strings[19], record.getMediumCount());
            jsonObject2.put(strings[20], record.getSlowCount());
            jsonObject.put(strings[21], jsonObject2);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * 上传Report数据
     *
     * @param context of caller
     */
    public static void reportAndClear(Context context) {
        // The clear always follows the upload, so rows are read before the table is wiped; the
        // clear runs whatever the upload step did.
        if (context != null) {
            uploadCachedRecords(context);
            clearRecords(context);
        }

    }

    /**
     * 记录事件
     *
     * @param context  of caller
     * @param eventId  ID
     * @param duration 耗时
     * @param is       为0时按耗时分段统计
     */
    public static synchronized void recordEvent(Context context, int eventId, long duration, int is) {
        Log2.verbose();


        String deviceId = DeviceInfo.getDeviceId(context);
        String appKey = JPushConfig.getAppKey() == null ? "" : JPushConfig.getAppKey();
        // Parts are joined with no separator, so all calls sharing device, event, app key and date
        // land in one row.
        String eventKey = deviceId + "" + eventId + "" + appKey + ""
                + DeviceInfo.getDate();


        {
            new StringBuilder(strings[18]).append(eventKey)
                    .append(strings[17]).append(duration);

            Log2.debug();
        }

        // Only when is equals 0 does exactly one bucket get 1: 800 ms sets oneSec, 1000 still sets
        // oneSec, 2500 or 3000 set twoSec, 4000 sets threeSec; any other is leaves all three at 0
        // and only the count grows.
        int oneSec = 0;
        int twoSec = 0;
        int threeSec = 0;
        if (is == 0) {
            if (duration <= 1000) {
                oneSec = 1;
            }
            if (duration > 1000 && duration <= 3000) {
                twoSec = 1;
            }
            if (duration > 3000) {
                threeSec = 1;
            }
        }

        // Nothing is recorded when there is no database instance or it fails to open.
        ReportDatabase reportDatabase = ReportDatabase.getInstance(context);
        if (reportDatabase == null) {
            return;
        }
        if (!reportDatabase.open(true)) {
            Log2.error();
            return;
        }


        if (reportDatabase.exists(eventKey)) {

            {
                new StringBuilder(strings[16]).append(eventKey)
                        .append(strings[15]);
                Log2.verbose();
            }


            Cursor cursor = null;
            try {
                cursor = reportDatabase.query(eventKey);
                if (cursor == null) {
                    Log2.warn();
                }
                ReportRecord record = reportDatabase.readRecord(cursor);
                if (record != null) {
                    // Adds this call to the stored totals: flag sum grows by is, count by 1, each
                    // bucket by its 0 or 1; stored count 4 with fast 2 plus a 500 ms call becomes
                    // count 5, fast 3.
                    reportDatabase.update(eventKey, deviceId, appKey, DeviceInfo.getDate(), "" + eventId,
                            record.getFlagSum() + is,
                            record.getCount() + 1, record.getFastCount() + oneSec,
                            record.getMediumCount() + twoSec, record.getSlowCount() + threeSec,
                            record.getReserved() + 0);
                } else {
                    Log2.warn();
                }
            } catch (Exception e) {
                // the failed update is dropped, the database is closed below
            } finally {
                // The finally releases the cursor whether the update worked or threw.
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {

            {
                new StringBuilder(strings[16]).append(eventKey)
                        .append(strings[14]);
                Log2.verbose();
            }

            // A new row starts at count 1, with is as its flag sum and the bucket flags as first
            // tallies.
            reportDatabase.insert(eventKey, deviceId, appKey, DeviceInfo.getDate(), "" + eventId, is,
                    1, oneSec, twoSec, threeSec, 0);

        }

        // Closed on both the insert and the update path before the lock is released.
        reportDatabase.close();

    }

    /**
     * Five top-level fields without buckets; used for the rows from queryRecords, while event rows
     * use toFullJson.
     */
    private static JSONObject toJson(ReportRecord ReportRecord) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(strings[0], ReportRecord.getDeviceId());
            jsonObject.put(strings[2], ReportRecord.getAppKey());
            jsonObject.put(strings[1], ReportRecord.getDate());
            jsonObject.put(strings[4], ReportRecord.getEventId());
            jsonObject.put(strings[3], ReportRecord.getCount());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * 上传报告
     *
     * @param context of caller
     */
    private static synchronized void uploadCachedRecords(Context context) {
        // With reporting off, nothing is opened or sent, but reportAndClear still clears the table
        // afterwards.
        if (JPushConfig.isReportEnabled() == false) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        ReportDatabase reportDatabase = ReportDatabase.getInstance(context);
        Cursor cursor = null;
        try {
            // The header holds the device profile, a fixed value and the JPushConfig timestamp
            // formatted with the stored pattern.
            jSONObject.put(strings[13], JPushConfig.getDeviceProfile());

            jSONObject.put(strings[12], strings[7]);
            jSONObject.put(strings[11], (new SimpleDateFormat(strings[10])).format(new Date(JPushConfig.getTimestamp())));
            // An open failure returns early; the finally block still closes the database.
            if (!reportDatabase.open(false)) {
                Log2.error();

                return;
            }
            // Two summaries are stored under separate keys, one from querySummary(true) and one
            // from querySummary(false).
            jSONObject.put(strings[9], reportDatabase.querySummary(true));
            jSONObject.put(strings[6], reportDatabase.querySummary(false));

            JSONArray jsonArray = new JSONArray();
            ReportRecord record = null;
            cursor = reportDatabase.queryRecords();
            if (cursor != null) {
                // Each row is read before moveToNext is first called, so reading starts at the
                // cursor's initial position; rows that are null or matched by ReportFilter are
                // left out.
                do {
                    record = reportDatabase.readRecord(cursor);
                    if (record != null && !ReportFilter.isFiltered(record.getKey())) {
                        jsonArray.put(toJson(record));
                    } else {
                        Log2.debug();
                    }

                } while (cursor.moveToNext());
                cursor.close();
            }
            jSONObject.put(strings[5], jsonArray);
            JSONArray jSONArray2 = new JSONArray();
            // Event rows go through toFullJson, so they also carry the fast, medium and slow
            // counts.
            cursor = reportDatabase.queryEventRecords();
            if (cursor != null) {
                do {
                    record = reportDatabase.readRecord(cursor);
                    if (record != null && !ReportFilter.isFiltered(record.getKey())) {
                        jSONArray2.put(toFullJson(record));
                    } else {
                        Log2.debug();
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
            jSONObject.put(strings[8], jSONArray2);

            // The database is closed before the network upload, so the upload does not hold it
            // open; the finally closes it again.
            reportDatabase.close();
            ReportUploader.upload(context, jSONObject);
        } catch (JSONException e) {
            Log2.error();
            e.printStackTrace();
        } catch (Exception e) {
            Log2.error();
            e.printStackTrace();
        } finally {
            // Releases the cursor and database when an exception or early return skips the closes
            // above.
            if (cursor != null) {
                cursor.close();
            }
            if (reportDatabase != null) {
                reportDatabase.close();
            }
        }
    }


    /**
     * Holds the same class lock as recordEvent, so no event write can fall between open, clear and
     * close.
     */
    private static synchronized void clearRecords(Context context) {
        ReportDatabase reportDatabase = ReportDatabase.getInstance(context);
        if (reportDatabase != null) {
            reportDatabase.open(true);
            reportDatabase.clear();
            reportDatabase.close();
        }

    }

}
