/*
 * Gathers device, network, app and login details. getInfo fills a PhoneInfoBean from Build,
 * NetWorkUtil, AppGlobal and the helpers below, then serializes it with Gson and uploads it
 * through ApiServiceImpl. getPhone instead returns a multi-line text report built from
 * TelephonyManager and NetWorkUtil. getCpuName parses /proc/cpuinfo, getUa formats a short OS and
 * model string, and getId returns the JPush registration ID.
 */
package com.renrolio.mm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.renrolio.mm.api.ApiServiceImpl;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.MatchApplication;
import com.renrolio.mm.bean.PhoneInfoBean;
import com.renrolio.mm.utils.dialog.NetWorkUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class GetPhoneInfo {
	/**
	 * Joins the fixed word "android", the OS release and the device model with commas, giving
	 * "android,9,<model>" on a release-9 device.
	 */
	public static String getUa(){
		String model = Build.MODEL;
		StringBuffer buffer = new StringBuffer("android").append(",")
				.append(Build.VERSION.RELEASE).append(",")
				.append(model);
		return buffer.toString();
	}
	/**
	 * phone_error and phone_url are copied into the bean unchanged, while isPush goes into both
	 * the upload key and the upload call.
	 */
	public static void getInfo(String phone_error,String phone_url, String isPush) {
		PhoneInfoBean bean = new PhoneInfoBean();
		//appversion
		bean.phone_app_version = getAppVersionName(MatchApplication.sContext);
		//cpu
		bean.phone_cpu = GetPhoneInfo.getCpuName();
		//失败信息
		bean.phone_error = phone_error;
		
		bean.phone_model = Build.MODEL;//型号
		bean.phone_manufacturer = Build.MANUFACTURER;//制造商
		//网络
		bean.phone_network = NetWorkUtil.getNetworkState(MatchApplication.sContext);
		// Network availability is stored as one of two fixed yes/no strings, and the login flag
		// below uses the same pair.
		bean.phone_network_state = NetWorkUtil.isNetworkAvailable(MatchApplication.sContext) ? "是" : "否";
		bean.phone_os = "android";
		bean.phone_os_version = Build.VERSION.RELEASE;
		bean.phone_register = AppGlobal.getLogin()?"是":"否";//是否注册登录
		bean.phone_time = System.currentTimeMillis()+"";//系统时间
		
		// getLogin is checked before getUserInfo, so the uid is read only for a logged-in user;
		// otherwise it is empty.
		bean.phone_uid = AppGlobal.getLogin()?AppGlobal.getInstance().getUserInfo().uid:"";//登录用户的uid
		bean.phone_url = phone_url;
		// phone_url1 holds the JSON of the whole bean, which itself includes phone_url.
		String phone_url1 = new Gson().toJson(bean);
		
		// The key joins isPush, the manufacturer and the uid with '_'. For a logged-out user it
		// ends in '_', for example "1_<maker>_".
		String uuid = isPush+"_"+Build.MANUFACTURER+"_"+bean.phone_uid;
		ApiServiceImpl.getInstance().uploadPhoneInfo(uuid,isPush,phone_url1,new EmptyResponseCallback());
	}
	
	/**
	 * 获取手机信息
	 * @param acty
	 * @return
	 */
	public static String getPhone(Activity acty) {
		// The report starts with the fixed text "222", and each item follows on its own line as
		// "Name = value".
		StringBuilder builder = new StringBuilder("222");
		try {
			TelephonyManager tm = (TelephonyManager) acty.getSystemService(Context.TELEPHONY_SERVICE);
			builder.append("\nDeviceId(IMEI) = " + tm.getDeviceId());
			builder.append("\nDeviceSoftwareVersion = "+ tm.getDeviceSoftwareVersion());
			builder.append("\nLine1Number = " + tm.getLine1Number());
			builder.append("\nNetworkCountryIso = " + tm.getNetworkCountryIso());
			builder.append("\nNetworkOperator = " + tm.getNetworkOperator());
			builder.append("\nNetworkOperatorName = "+ tm.getNetworkOperatorName());
			builder.append("\nNetworkType = " + tm.getNetworkType());
			builder.append("\nPhoneType = " + tm.getPhoneType());
			builder.append("\nSimCountryIso = " + tm.getSimCountryIso());
			builder.append("\nSimOperator = " + tm.getSimOperator());
			builder.append("\nSimOperatorName = " + tm.getSimOperatorName());
			builder.append("\nSimSerialNumber = " + tm.getSimSerialNumber());
			builder.append("\nSimState = " + tm.getSimState());
			builder.append("\nSubscriberId(IMSI) = " + tm.getSubscriberId());
			builder.append("\ncheckNetState = " + NetWorkUtil.checkNetState(acty));
			builder.append("\ngetNetworkState = " + NetWorkUtil.getNetworkState(acty));
			builder.append("\nisMobileDataEnable = " + NetWorkUtil.isMobileDataEnable(acty));
			builder.append("\nisNetworkAvailable = " + NetWorkUtil.isNetworkAvailable(acty));
			builder.append("\nisNetworkRoaming = " + NetWorkUtil.isNetworkRoaming(acty));
			builder.append("\nisWifiDataEnable = " + NetWorkUtil.isWifiDataEnable(acty));
			builder.append("\nCPU = " + getCpuName());
		} catch (Exception e) {
			System.out.print(e.toString());
		}
		return builder.toString();
	}
	public static String getId(Context context) {
		return JPushInterface.getRegistrationID(context);
	}
	 /**
	* 获取CPU型号
	* 
	* @return
	*/ 
	public static String getCpuName() {
		try {
			// A missing /proc/cpuinfo lands in the FileNotFoundException handler, so the method
			// returns null.
			FileReader fr = new FileReader("/proc/cpuinfo");
			BufferedReader br = new BufferedReader(fr);
			// Reads /proc/cpuinfo up to the line that names the CPU and splits it at the first
			// colon plus whitespace. "Processor\t: ARMv7 rev 1" gives "ARMv7 rev 1"; where the
			// first line is the index "processor\t: 0", the name is on a "model name" line.
			// No such line, or I/O failure, returns null.
			String line;
			try {
				do {
					line = br.readLine();
				} while (line != null && !line.matches("(Processor|model name)\\s*:\\s+.*"));
			} finally {
				// The finally block closes the reader even when readLine throws.
				br.close();
			}
			if (line == null) {
				return null;
			}
			// The limit of 2 keeps any later colons inside the name. The regex above guarantees a
			// colon followed by whitespace, so ar[1] always exists here.
			String[] ar = line.split(":\\s+", 2);
			for (int i = 0; i < ar.length; i++) {
				
			}
			return ar[1];
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}
	private static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			// The app is looked up by a fixed package name rather than the context's own. A failed
			// lookup or an empty versionName yields "".
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo("com.renrolio.mm", 0);
			versionName = packageInfo.versionName;
			if (TextUtils.isEmpty(versionName)) {
				versionName = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
