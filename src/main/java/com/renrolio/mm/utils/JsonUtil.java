/*
 * Reads one string or int field from JSON object text after dropping anything before the first
 * '{'. If parsing fails or the key is missing, the string reader returns "" and the int reader
 * returns -1.
 */
package com.renrolio.mm.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public static String getStrValue(String jsonStr, String key) {
    	String retStr = "";
    	try {
    		jsonStr = JsonUtil.getNormalJson(jsonStr);
			JSONObject json = new JSONObject(jsonStr);
			retStr = json.getString(key);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retStr;
    }
    
    public static int getIntValue(String jsonStr, String key) {
    	int retStr = -1;
    	try {
    		jsonStr = JsonUtil.getNormalJson(jsonStr);
			JSONObject json = new JSONObject(jsonStr);
			retStr = json.getInt(key);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retStr;
    }
    
    /**
     * Text with no '{' becomes "", which JSONObject rejects, so the callers fall back to their
     * defaults.
     */
    private static String getNormalJson(String jsonStr) {
    	int startPosition = jsonStr.indexOf("{");
    	if (startPosition == -1) {
    		return "";
    	}
    	return jsonStr.substring(startPosition);
    }
}
