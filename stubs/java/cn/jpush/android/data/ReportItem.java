// Stand-in for JPush's internal ReportItem: one buffered report entry (a JSON object).
package cn.jpush.android.data;

import org.json.JSONObject;

public class ReportItem {

    private final JSONObject json;

    public ReportItem(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    /** Size in characters of the entry's JSON text. */
    public int getSize() {
        return json.toString().length();
    }
}
