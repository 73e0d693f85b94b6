/*
 * Keeps service state in two places: a private SharedPreferences file for key/value strings, and
 * plain files in a shared directory on external storage holding the service id, the saved version
 * and one JSON record per registered package. The single instance comes from getInstance(Context),
 * and getString/setString reach the store through that static instance, so getInstance must run
 * before them. registerService makes sure a service id exists and writes this app's package,
 * version and URI scheme, and checkPackage reads another package's record back to compare its
 * scheme. serialversion saves the current version for isLargeVersion to compare against later. The
 * file methods catch their exceptions, log them, and return false or null instead of throwing.
 */
package com.belveto;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 服务信息，用于服务注册和轮询信息获取等操作
 * 
 */
public class ServiceInfo {
	private Context cxt;
	/**
	 * 单例模式使用的构造函数
	 */
	private ServiceInfo(Context context) {
		this.sstore = context.getSharedPreferences(ServiceInfo.YYL_SHARED_PREF_FILE,
				Context.MODE_PRIVATE);
		this.seditor = sstore.edit();
		this.cxt  = context; 
	}

	private SharedPreferences sstore;
	private SharedPreferences.Editor seditor;
	private static ServiceInfo sinfo;

	/**
	 * 得到ServiceInfo实例
	 * 
	 * @return ServiceInfo单例
	 */
	public static ServiceInfo getInstance(Context context) {

		// Only the first call's context is kept; later calls return the same instance whatever
		// context they pass.
		if (sinfo == null) {
			sinfo = new ServiceInfo(context);
		}
		return sinfo;
	}
	
	/**
	 * An object made here has a null context and null preference fields, so checkPackage and
	 * registerService cannot run on it; getString and setString still work through the static
	 * instance once getInstance has run.
	 */
	public ServiceInfo() {
	}
	
	/**
     * Shared Preferences文件名
     */
    private static final String YYL_SHARED_PREF_FILE = "yyl_service_shared_pref";
	
	/**获取服务服务id*/
	public String getServiceId(){
		String serviceid = null;
		// The id file is read only when external storage is mounted; otherwise the method returns
		// null without touching the file.
		boolean sdCardExist = Environment.getExternalStorageState().
				equals(android.os.Environment.MEDIA_MOUNTED);   
		if (!sdCardExist)   
		{     
			Log.e("yyl", "no sdcard");
		} else{
			try {
				String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
				File f = new File(baseDir + File.separator + YylConst.yyldir + File.separator + YylConst.yylServiceIdFile);
			    BufferedReader bw = new BufferedReader(new FileReader(f));
			    // Only the first line is read, so an empty file also yields null.
			    serviceid = bw.readLine();
			    bw.close();
			} catch (Exception e) {
				Log.e("yyl", "getserviceid exception:" + e.getMessage());
			}
		}
		return serviceid;
	}
	
	/**设置服务服务id*/
	public boolean setServiceId(String serviceid){
		boolean bret = false;
		boolean sdCardExist = Environment.getExternalStorageState().
				equals(android.os.Environment.MEDIA_MOUNTED);   
		if (!sdCardExist)   
		{     
			Log.e("yyl", "no sdcard");
		} else{
			try {
				String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
				File f = new File(baseDir + File.separator + YylConst.yyldir);
				if (!f.exists()) {
					// mkdir creates only the last directory level, under the external storage
					// root.
					f.mkdir();
				}
				File f1 = new File(baseDir + File.separator + YylConst.yyldir + File.separator + YylConst.yylServiceIdFile);
			    // FileWriter truncates the file, so the new id replaces any earlier one rather
			    // than being appended.
			    BufferedWriter bw = new BufferedWriter(new FileWriter(f1));
			    try {
			    bw.write(serviceid);		    
			    bw.flush();
			    } finally {
			    bw.close();	
			    }
			    bret = true;
			} catch (Exception e) {
				Log.e("yyl", "setServiceId exception:" + e.getMessage());
			}
		}
		return bret;
	}


	/**获取值*/
	public String getString(String key) {
		// An absent key returns an empty string rather than null.
		return sinfo.sstore.getString(key, "");
	}

	/**设置值*/
	public void setString(String key, String sessionInfo) {
		Log.i("yyl",key+":"+sessionInfo);
		sinfo.seditor.putString(key, sessionInfo);
		// commit writes the change to disk synchronously before returning.
		sinfo.seditor.commit();
	}
	
	/**检查包及其回调url*/
	public boolean checkPackage(String packagename,String scheme){
		boolean bret = false;
		try {
			// An unknown package makes getPackageInfo throw NameNotFoundException, which the catch
			// below turns into false.
			PackageInfo pi = cxt.getPackageManager().getPackageInfo( packagename, 0);
			if (pi == null) {
				Log.i("yyl","package not found,packagename:" + packagename);
				return bret;
			}
			String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
			// The record file is named after the package, in the form registerService writes for
			// its own package.
			File f = new File(baseDir + File.separator + YylConst.yyldir + File.separator + packagename);
			if (!f.exists()) {
				Log.i("yyl","file not found,packagename:" + packagename);
				return bret;
			}
			BufferedReader br = new BufferedReader(new FileReader(f));
			JSONObject jo;
			try {
				// The record must be a single JSON object on the first line; bad JSON or a missing
				// "scheme" key throws and ends in false.
				jo = new JSONObject(br.readLine());
			} finally {
				br.close();
			}
			String ps = jo.getString("scheme");
			// A null scheme argument throws here and is caught, so the result is false.
			if (scheme.equals(ps)) {
				bret = true;
			} else {
				Log.e("yyl","scheme not equal,schema:" + scheme + " packagescheme:" + ps);
			}
		} catch (Exception e) {			
			Log.e("yyl","exception:" + e.toString() + " package:"+packagename+ " scheme:" +scheme);
		}
		return bret;
	}
	
	/**注册服务*/
	public boolean registerService(){
		boolean sdCardExist = Environment.getExternalStorageState().
				equals(android.os.Environment.MEDIA_MOUNTED);   
		boolean bret = false;
		if (!sdCardExist)   
		{     
			Log.i("yyl", "no sdcard");
		} else{
			String serviceid = getServiceId();
			// A random UUID string becomes the id only when none is stored yet, so an existing id
			// survives repeated registration.
			if (serviceid == null || serviceid.isEmpty()) {
				UUID uuid = UUID.randomUUID() ;
				setServiceId(uuid.toString());
				Log.i("yyl", "set serviceid:" + uuid.toString());
			}
			try {
				// With the current constants the record looks like {"package":"<this app's
				// package>","version":1,"scheme":"<uri scheme>"}.
				JSONObject obj = new JSONObject();
				obj.put("package", cxt.getPackageName());
				obj.put("version", YylConst.version);
				obj.put("scheme", new SystemInfo(cxt).getURIScheme());
				String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
				File f = new File(baseDir + File.separator + YylConst.yyldir);
				if (!f.exists()) {
					f.mkdir();
				}
				// The record is rewritten on every call, so it always reflects the latest version
				// and scheme.
				File f1 = new File(baseDir + File.separator + YylConst.yyldir + File.separator + cxt.getPackageName());
			    BufferedWriter bw = new BufferedWriter(new FileWriter(f1));
			    try {
			    bw.write(obj.toString());		    
			    bw.flush();
			    } finally {
			    bw.close();	
			    }
			    bret = true;
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}		
		return bret;
	}


	/**记录当前的版本*/
	public boolean serialversion() {
		boolean bret = false;
		boolean sdCardExist = Environment.getExternalStorageState().
				equals(android.os.Environment.MEDIA_MOUNTED);   
		if (!sdCardExist)   
		{     
			Log.e("yyl", "no sdcard");
		} else{
			try {
				String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
				File f = new File(baseDir + File.separator + YylConst.yyldir);
				if (!f.exists()) {
					f.mkdir();
				}
				File f1 = new File(baseDir + File.separator + YylConst.yyldir + File.separator + YylConst.yylVersionFile);
			    BufferedWriter bw = new BufferedWriter(new FileWriter(f1));
			    try {
			    // The version is stored as decimal text, e.g. "1" for version 1, which
			    // isLargeVersion parses back.
			    bw.write(String.valueOf(YylConst.version));		    
			    bw.flush();
			    } finally {
			    bw.close();	
			    }
			    bret = true;
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}		
		return bret;
	}
	
	/**当前版本是否高于已保存的版本*/
	public boolean isLargeVersion(){
		 boolean bret = false;
		boolean sdCardExist = Environment.getExternalStorageState().
				equals(android.os.Environment.MEDIA_MOUNTED);   
		if (!sdCardExist)   
		{     
			Log.e("yyl", "no sdcard");
		} else{
			try {
				String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
				File f = new File(baseDir + File.separator + YylConst.yyldir + File.separator + YylConst.yylVersionFile);
			    BufferedReader bw = new BufferedReader(new FileReader(f));
			    int version;
			    try {
			    // A missing file, an empty file or non-numeric text throws here, and the method
			    // then returns false.
			    version = Integer.parseInt(bw.readLine());
			    } finally {
			    bw.close();			    
			    }
			    // Example: saved version 1 and YylConst.version 1 give false; only a current
			    // version strictly greater than the saved one, such as 2 over 1, gives true.
			    if(YylConst.version > version) {
			    	bret = true;
			    } 
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
		return 	bret;
	}
}
