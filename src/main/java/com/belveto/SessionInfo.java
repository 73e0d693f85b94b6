/*
 * Stores session strings (a UUID, a device fingerprint id and the app version) in a private
 * SharedPreferences file behind a lazily created singleton. Each typed getter and setter maps to a
 * fixed key and goes through getString/setString, which always use the static instance, so
 * getInstance(Context) must have run before any access, even on objects made with the public
 * constructor.
 */
package com.belveto;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存session的信息
 * 
 */
public class SessionInfo {

	/**
	 * 单例模式使用的构造函数
	 */
	private SessionInfo(Context context) {
		this.sstore = context.getSharedPreferences(SessionInfo.SHARED_PREF_FILE,
				Context.MODE_PRIVATE);
		this.seditor = sstore.edit();
	}

	private SharedPreferences sstore;
	private SharedPreferences.Editor seditor;
	private static SessionInfo sinfo;

	/**
	 * 得到SessionInfo实例
	 * 
	 * @return SessionInfo单例
	 */
	public static SessionInfo getInstance(Context context) {

		// Only the first caller's context is used; later contexts are ignored.
		if (sinfo == null) {
			sinfo = new SessionInfo(context);
		}
		return sinfo;
	}

	public SessionInfo() {
	}

	/**
	 * Shared Preferences文件
	 */
	private static final String SHARED_PREF_FILE = "yyl_shared_pref";

	/**
	 * UUID
	 */
	private static final String KEY_UUID = "yyl_uuid";

	/**
	 * 设备指纹
	 */
	private static final String KEY_DEVICE_FINGERPRINT_ID = "yyl_fingerprint_id";

	/**
	 * App版本
	 */
	private static final String KEY_APP_VERSION = "yyl_app_version";

	public void setAppVersion(String version) {
		setString(KEY_APP_VERSION, version);
	}

	public String getAppVersion() {
		return getString(KEY_APP_VERSION);
	}

	public void setDeviceFingerPrintID(String device_fingerprint_id) {
		setString(KEY_DEVICE_FINGERPRINT_ID, device_fingerprint_id);
	}

	public String getDeviceFingerPrintID() {
		return getString(KEY_DEVICE_FINGERPRINT_ID);
	}

	public void setUUID(String uuid) {
		setString(KEY_UUID, uuid);
	}

	public String getUUID() {
		return getString(KEY_UUID);
	}

	public String getString(String key) {
		// Keys never set read back as an empty string.
		return sinfo.sstore.getString(key, "");
	}

	public void setString(String key, String sessionInfo) {
		sinfo.seditor.putString(key, sessionInfo);
		// commit persists the value synchronously before returning.
		sinfo.seditor.commit();
	}
}
