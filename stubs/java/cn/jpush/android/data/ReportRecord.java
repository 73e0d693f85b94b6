// Stand-in for JPush's internal ReportRecord: one counted event row of ReportDatabase.
package cn.jpush.android.data;

public class ReportRecord {

    private final String key;
    private final String deviceId;
    private final String appKey;
    private final String date;
    private final String eventId;
    private final int flagSum;
    private final int count;
    private final int fastCount;
    private final int mediumCount;
    private final int slowCount;
    private final int reserved;

    public ReportRecord(String key, String deviceId, String appKey, String date, String eventId, int flagSum,
                        int count, int fastCount, int mediumCount, int slowCount, int reserved) {
        this.key = key;
        this.deviceId = deviceId;
        this.appKey = appKey;
        this.date = date;
        this.eventId = eventId;
        this.flagSum = flagSum;
        this.count = count;
        this.fastCount = fastCount;
        this.mediumCount = mediumCount;
        this.slowCount = slowCount;
        this.reserved = reserved;
    }

    public String getKey() {
        return key;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDate() {
        return date;
    }

    public String getEventId() {
        return eventId;
    }

    public int getFlagSum() {
        return flagSum;
    }

    public int getCount() {
        return count;
    }

    public int getFastCount() {
        return fastCount;
    }

    public int getMediumCount() {
        return mediumCount;
    }

    public int getSlowCount() {
        return slowCount;
    }

    public int getReserved() {
        return reserved;
    }
}
