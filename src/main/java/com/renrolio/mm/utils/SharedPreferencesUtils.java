package com.renrolio.mm.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Description: SharedPreferences 存储工具类
 * <p>
 * Every value lives in one preferences file. A null context reads as the default value and
 * saves nothing.
 */
public class SharedPreferencesUtils {

    private static final String TAG = "SharedPreferencesUtils";

    /**
     * 存储文件名
     */
    public static final String FILE_NAME = "match_config";

    /**
     * 当前在前台的页面 (saveActiviyString / getActivityString)
     */
    private static final String KEY_ACTIVITY = "activity_name";

    /**
     * 当前打开的比赛详情页的比赛id (saveCurrentActiviyString / getCurrentActivityString)
     */
    private static final String KEY_CURRENT_ACTIVITY = "current_activity";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存对象. The object is written with Java serialization and kept as a Base64 string, so
     * getObject gives back an object of the same class (a List of beans, a LoginBean…); the
     * object and everything it holds must be Serializable, otherwise nothing is stored. A null
     * object removes the key, and getObject then returns null.
     */
    public static void saveObject(Context context, String key, Object object) {
        if (context == null) {
            return;
        }
        if (object == null) {
            getSp(context).edit().remove(key).commit();
            return;
        }
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            oos.flush();
            String value = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            getSp(context).edit().putString(key, value).commit();
        } catch (Exception e) {
            Log.e(TAG, "saveObject " + key + " failed: " + e);
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 读取对象. Returns null when nothing is stored or the stored value cannot be read back
     * (for example after the class changed).
     */
    public static Object getObject(Context context, String key) {
        if (context == null) {
            return null;
        }
        String value = getSp(context).getString(key, null);
        if (value == null || value.length() == 0) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
            ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ois.readObject();
        } catch (Exception e) {
            Log.e(TAG, "getObject " + key + " failed: " + e);
            return null;
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 保存 boolean
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        getSp(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 读取 boolean
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (context == null) {
            return defValue;
        }
        return getSp(context).getBoolean(key, defValue);
    }

    /**
     * 保存 String
     */
    public static void saveString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        getSp(context).edit().putString(key, value).commit();
    }

    /**
     * 读取 String
     */
    public static String getString(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        return getSp(context).getString(key, defValue);
    }

    /**
     * 保存当前在前台的页面名 (screens store their name in onResume; the dynamics pop-up shows
     * only on the screen whose name is stored).
     */
    public static void saveActiviyString(Context context, String name) {
        saveString(context, KEY_ACTIVITY, name);
    }

    /**
     * 读取当前在前台的页面名
     *
     * @param defValue returned when no name is stored
     */
    public static String getActivityString(Context context, String defValue) {
        return getString(context, KEY_ACTIVITY, defValue);
    }

    /**
     * 保存当前打开的比赛详情的比赛id ("" when the detail screen is left)
     */
    public static void saveCurrentActiviyString(Context context, String matchId) {
        saveString(context, KEY_CURRENT_ACTIVITY, matchId);
    }

    /**
     * 读取当前打开的比赛详情的比赛id
     *
     * @param defValue returned when nothing is stored
     */
    public static String getCurrentActivityString(Context context, String defValue) {
        return getString(context, KEY_CURRENT_ACTIVITY, defValue);
    }
}
