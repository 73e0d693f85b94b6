/*
 * Converts JSON text with Gson and org.json into whole objects, lists of objects under a key,
 * lists of maps, and single string or int fields. Null or empty text, checked through isEmpty,
 * makes the two fromJson methods and fromJsonList return null.
 */
package com.renrolio.mm.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:json帮助类
 **/
public class JsonUtils {
    /**
     * Returns null for empty text or when Gson reports a syntax error.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        T res = null;

        if (!isEmpty(json)) {
            Gson gson = new Gson();
            try {
                res = gson.fromJson(json, clazz);
            } catch (JsonSyntaxException ignored) {

            }
        }

        return res;
    }

    /**
     * Takes the value under key as text, parses it as a JSONArray and converts each element with
     * Gson. A value that is not an array gives an empty list; null comes back only for empty
     * input.
     */
    public static <T> List<T> fromJson(String json, Class<T> clazz, String key) {
        List<T> res = null;
        if (!isEmpty(json)) {
            String jsonArray = getJsonStr(json,key);
            Gson gson = new Gson();
            res = new ArrayList<T>();
            try {
                JSONArray array = new JSONArray(jsonArray);
                for (int i = 0; i < array.length(); i++) {
                    res.add((T) gson.fromJson(array.getString(i), clazz));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * HashMap here is a type parameter, not java.util.HashMap, so the element type Gson receives
     * is an unresolved type variable.
     */
    public static <HashMap> ArrayList<HashMap> fromJsonList(String json) {
        ArrayList<HashMap> res = isEmpty(json) ? null :
                (ArrayList<HashMap>) new Gson().fromJson(json, new TypeToken<ArrayList<HashMap>>() {
                }.getType());

        return res;
    }

    public static boolean isEmpty(String json) {
        return json == null || "".equals(json);
    }

    public static String getJsonStr(String json, String key) {
        JSONObject jsb = null;
        try {
            jsb = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null key or unparseable text gives "", and optString also gives "" when the key is
        // absent.
        return key == null || jsb == null ? "" : jsb.optString(key);
    }
    public static int getFlag(String json,String key) {
    	JSONObject jsb = null;
    	// 4 is returned only when the text does not parse; a missing or non-numeric key gives
    	// optInt's default of 0.
    	int ss = 4;
    	try {
    		jsb = new JSONObject(json);
    	} catch (JSONException e) {
    		return ss;
    	}
    	return jsb.optInt(key);
    }
}
