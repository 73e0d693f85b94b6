package com.renrolio.mm.utils.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.app.prefs.AppUtil;

/**
 * 网络状态工具类. A null context, or a device without a connectivity service, reads as no
 * network.
 */
public class NetWorkUtil {

	/**
	 * 当前网络类型: "WIFI", "2G", "3G", "4G", "5G", "MOBILE" (a mobile network of another kind),
	 * "OTHER" (ethernet, bluetooth…) or "无网络" when nothing is connected.
	 */
	public static String getNetworkState(Context context) {
		NetworkInfo info = getActiveInfo(context);
		if (info == null || !info.isConnected()) {
			return "无网络";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return "OTHER";
		}
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
			case TelephonyManager.NETWORK_TYPE_GSM:
				return "2G";
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
				return "3G";
			case TelephonyManager.NETWORK_TYPE_LTE:
			case TelephonyManager.NETWORK_TYPE_IWLAN:
				return "4G";
			case TelephonyManager.NETWORK_TYPE_NR:
				return "5G";
			default:
				return "MOBILE";
		}
	}

	/**
	 * 网络是否可用 (Wifi 或者移动网络)
	 */
	public static boolean isNetworkAvailable(Context context) {
		return AppUtil.isNetworkAvailable(context);
	}

	/**
	 * 当前是否已联网 (the active network is connected, not only available)
	 */
	public static boolean checkNetState(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * 移动数据是否连接 (或正在连接)
	 */
	public static boolean isMobileDataEnable(Context context) {
		ConnectivityManager cm = getManager(context);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return info != null && info.isConnectedOrConnecting();
	}

	/**
	 * 是否处于漫游状态 (the active network is a roaming one)
	 */
	public static boolean isNetworkRoaming(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isRoaming();
	}

	/**
	 * Wifi 是否连接 (the active network is Wifi)
	 */
	public static boolean isWifiDataEnable(Context context) {
		return context != null && AppUtil.isWifi(context);
	}

	private static ConnectivityManager getManager(Context context) {
		if (context == null) {
			return null;
		}
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private static NetworkInfo getActiveInfo(Context context) {
		ConnectivityManager cm = getManager(context);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
