/*
 * Static helpers that read device, network and display state from an Android Context, convert
 * sizes and timestamps into display values, and drive the album and camera photo pickers. The
 * camera picker stores its output path in the shared static imagePath before it launches, and the
 * result handler later reads that path through getImagePath. The album result handler reopens the
 * picker when it refuses a GIF. Most lookups catch their failures and fall back to an empty
 * string, zero or a preset default instead of throwing.
 */
package com.app.prefs;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 应用相关工具类，提供获得手机的IMEI、操作系统版本信息和判断网络状态是否可用等操作
 */
public class AppUtil {
	
	/**
	 * Log tag, set to the class's simple name.
	 */
	private final static String TAG = AppUtil.class.getSimpleName();
	
	/**
	 * 判断网络Wifi或者GPRS是否可用
	 * @param context
	 */
	public static boolean isNetworkAvailable(Context context) {
        // A null context gives false instead of throwing. Otherwise the result depends only on
        // whether an active network exists and reports itself as available.
        if (context != null) {
            ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conn.getActiveNetworkInfo();
            return (info != null) ? info.isAvailable() : false;
        }
        return false;    
    }
	
	/**
	 * 判断当前有线还是无限连接
	 * @param context
	 */
	public static boolean isWifi(Context context) {
		// Unlike isNetworkAvailable, this needs a non-null context. It is true only when an active
		// network exists and its type is Wi-Fi, so a mobile connection or no connection both give
		// false.
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		return (activeNetInfo != null && ConnectivityManager.TYPE_WIFI == activeNetInfo.getType());
	}
	
	/**
     * 隐私信息 ：手机唯一识别码
     * 返回值：IMEI-唯一设备ID  
    */
    public static String getDeviceId(Context context) {
    	// This preset string is returned unchanged if the telephony lookup throws, for example
    	// when the permission is missing or the service lookup returns null.
    	String deviceId = "000000000000";
        try {  
        	deviceId = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
        }
        return deviceId;
    }

    /**
     * 获取操作系统版本信息
     * @return String
     */
    public static String getSystemVersion() {
    	String version = Build.VERSION.RELEASE;
        return version;
    }
    
    /**
     * 获取设备信息 wifi物理地址
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
		// Each early exit, and any exception from the connection lookup, leaves the result as an
		// empty string.
		if (context == null) {
			return "";
		}
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			return "";
		}
		String result = "";
		try {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			result = (wifiInfo == null ? "" : wifiInfo.getMacAddress());
		} catch (RuntimeException e) {
		} catch (Exception e) {
		}
		return result;
	}
    
    /**
     * Value of dp to value of px.
     * 
     * @param dp
     * @return
     */
    public static int dip2px(final Context mContext, final int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 1.5, 3dp gives 4.5 +
        // 0.5 = 5.0, which is 5px rather than 4.
        return (int) (mContext.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
    
    
    /**
     * 从资源获取尺寸
     * @param res 资源id
     * @return 返回尺寸
     */
    public static int getPxFromDimen(final Context mContext, final int res) {
        // getDimensionPixelSize rounds the dimension to whole pixels and keeps any nonzero size at
        // least one pixel.
        return mContext.getResources().getDimensionPixelSize(res);
    }
    
    /**
     * 用参数格式化资源字符串，资源为空时返回空字符串
     * 
     * @param id
     * @param args
     * @return
     */
    public static String formatStringByid(final Context mContext, final int id, final Object... args) {
        // Stays empty when the resource string is empty, so no formatting happens in that case.
        String str = "";
        String f = mContext.getResources().getString(id);
        if (!TextUtils.isEmpty(f)) {
            // 产生字符串缓冲
            StringBuilder buffer = new StringBuilder(f.length()
                    + (args == null ? 0 : (args.length * 10)));

            // 按默认语言环境格式化字符串
            Formatter formatter = new Formatter(buffer, Locale.getDefault());
            // The buffer starts at the pattern length plus ten characters per argument. Formatting
            // uses the default locale, so number and date conversions follow the device language.
            formatter.format(f, args);
            str = buffer.toString();
        }
        return str;
    }
    
    /**
     * 开启屏幕动画
     */
    public static void startAnimation(final Context mContext, final View paramView,
                                      final int animID) {
        paramView.startAnimation(AnimationUtils.loadAnimation(mContext, animID));
    }
    
    /**
     * 显示输入法软键盘
     * 
     * @param mContext
     */
    public static void showSoftInput(final Context mContext, final View view) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, not only while focus
        // implies it.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏输入法软键盘
     * 
     * @param mContext
     */
    public static void hideSoftInput(final Context mContext, final View view) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token tells the input manager which window's keyboard to close. Flags
        // of 0 add no extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    
    /**
     * 查看屏幕宽度
     * 
     * @param mContext
     * @return
     */
    public static int getScreenWidth(final Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics come from the Context's Resources, so the width matches that resource
        // configuration.
        dm = mContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
    
    /**
     * 查看屏幕高度
     * 
     * @param mContext
     * @return
     */
    public static int getScreenHeight(final Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = mContext.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
    
    /**
     * 获取设备density
     * @param mContext
     * @return
     */
    public static float getDensity(final Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = mContext.getResources().getDisplayMetrics();
        return dm.density;
    }
    
    /**
     * 获取通知栏高度
     * 
     * @param mContext
     * @return
     */
    public static int getStatusBarHeight(final Context mContext) {
        int statusBarHeight = 0;
        try {
            // The resource id is read by reflection from the platform's internal dimen class
            // (field status_bar_height) and then resolved to pixels. Any failure, such as a
            // missing class or field, is printed and leaves the height at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = mContext.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
    
    /**
     * 获取减去通知栏，屏幕剩余高度
     * 
     * @param mContext
     * @return
     */
    public static int getRemoveStatusBarScreenHeight(final Context mContext) {
        // If the status bar lookup fails it counts as 0, so the full screen height is returned.
        return getScreenHeight(mContext) - getStatusBarHeight(mContext);
    }
	
	/**
     * 按照显示列数获取图片的尺寸
     * 
     * @param column 显示列数
     * @param interval 列间距(dp)
     * @return 图片尺寸
     */
    public static int getItemWidth(final Context mContext, final float column, final int interval) {
        // Example: a 1080px screen with 3 columns and 10dp gaps at density 2.0. dip2px gives 20,
        // so 1080 - 20 × 2 = 1040, then 1040 / 3 = 346.67, truncated to 346.
        float itemWidth = getScreenWidth(mContext);

        // Gaps are subtracted only for a positive interval and at least one column. A fractional
        // count such as 2.5 subtracts 1.5 gaps.
        if (0 < interval && 1.0f <= column) {
            itemWidth -= dip2px(mContext, interval) * (column - 1.0f);
        }

        // A zero or negative column count skips the division and returns the whole screen width.
        if (0.0f < column) {
            itemWidth /= column;
        }

        return (int) itemWidth;
    }
    
    /**
     * Formats the current moment with the given pattern in the default locale. An invalid pattern
     * makes SimpleDateFormat throw IllegalArgumentException.
     */
    public static String getCurrentTime(String pattern) {
    	Date date = new Date();
        @SuppressWarnings("deprecation")
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }
    
    
    /**
     * 拍摄图片存储路径
     */
    public static String imagePath;

    /**
     * 头像拍照存储标志
     */
    public static final int RESULT_SELPICTURE_FROM_CAMERA = 2;

    /**
     * 头像图库选择标志
     */
    public static final int RESULT_SELPICTURE_FROM_ALBUM = 1;
    
    /**
     * 拍摄图片存储路径获取
     */
    public static String getImagePath() {
    	// Holds only what the last selPictureFromCamera call stored, and is null before the first
    	// call.
    	return imagePath;
    }
    
    /**
     * 打开手机相册选择照片
     */
    public static void selPictureFromAlbum(Activity activity) {
    	try {
    		Intent picture = new Intent(Intent.ACTION_PICK);  
            // Picks from shared-storage images. If no activity handles the pick, a toast is
            // shown instead.
            picture.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // The caller's onActivityResult should match this request code and pass the returned
            // Intent to selPictureFromAlbumToResult.
            activity.startActivityForResult(picture,RESULT_SELPICTURE_FROM_ALBUM);
    	} catch(Exception ex) {
    		Toast.makeText(activity, "你手机相册暂时无法读取", Toast.LENGTH_SHORT).show();
    		return;
    	}
    }
    
    /**
     * 打开手机照相机拍照
     */
    public static void selPictureFromCamera(Activity activity) {
    	// The camera writes straight to external storage, so nothing is launched unless that
    	// storage is mounted.
    	String state = Environment.getExternalStorageState();
		if(!state.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(activity, "sdcard卡装载异常,图片可能无法显示,请查看后重试!", -1).show();
			return;
		}
		// 启动照像机拍照
        Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The target file sits in the external storage root and is named by the current time, to
        // the second, plus .jpg.
        File outfile = new File(Environment.getExternalStorageDirectory(), getCurrentTime("yyyyMMddHHmmss") + ".jpg");
        Uri uri = Uri.fromFile(outfile);
		// Recorded before the launch so the result handler can find the photo through
		// getImagePath, because the camera is told to write to this exact location.
		imagePath = outfile.getAbsolutePath();
		Log.i(TAG, "camera filepath:" + imagePath);
        // "output" is the key behind MediaStore.EXTRA_OUTPUT, which directs the camera to save the
        // full image at this file URI.
        localIntent.putExtra("output", uri);
		try {
        	activity.startActivityForResult(localIntent, RESULT_SELPICTURE_FROM_CAMERA);
        } catch(Exception ex) {
        	Toast.makeText(activity, "sdcard卡装载异常,图片可能无法显示,请查看后重试!", -1).show();
        }
    }
    
	/**
     * 返回页面处理手机相册选择的照片
     */
    public static String selPictureFromAlbumToResult(Activity activity, Intent data) {
    	// Expects the Intent delivered for the album request, with a non-null data URI. A null
    	// Intent or URI would throw here.
    	String realPhoneFilePath = null;
        Uri uri = data.getData();
        // A URI whose text starts with "file" is used directly as a path. Any other URI is looked
        // up through the content resolver.
        if(uri.toString().startsWith("file")){
        	realPhoneFilePath = uri.getPath();
			Log.i(TAG, "camera filepath:" + imagePath);
			// GIF picks are refused: a toast is shown, the album is opened again, and null is
			// returned so the caller ignores this result.
			if(realPhoneFilePath!=null && realPhoneFilePath.endsWith(".gif")) {
				Toast.makeText(activity, "sdcard卡装载异常,图片可能无法显示,请查看后重试!", -1).show();
				selPictureFromAlbum(activity);
				return null;
			}
        }else{
        	ContentResolver resolver = activity.getContentResolver();
        	Cursor cursor = resolver.query(uri, null, null, null, null);
        	if(cursor == null)
	            return null;
        	// The path comes from the "_data" column of the first row. An empty cursor or a
        	// missing column gives null.
        	int index = cursor.moveToFirst() ? cursor.getColumnIndex("_data") : -1;
        	realPhoneFilePath = index >= 0 ? cursor.getString(index) : null;
        	cursor.close();
        	Log.i(TAG, "camera filepath:" + imagePath);
		if(realPhoneFilePath!=null && realPhoneFilePath.endsWith(".gif")) {
				Toast.makeText(activity, "sdcard卡装载异常,图片可能无法显示,请查看后重试!", -1).show();
				selPictureFromAlbum(activity);
				return null;
			}
        }
        return realPhoneFilePath;
    }
    
    /**
     * 设置上下文内tv的指定位置的图片  1:左 2:上 3:右 4:下
     * @param mContext 上下文指定对象
     * @param desTv 指定组件
     * @param pos 图片指定位置   
     * @param picId 图片资源id
     */
    public static void setCompoundDrawables(final Context mContext, final TextView desTv, final int pos,
    										final int picId) {
    	// Bounds must be set before setCompoundDrawables, which draws the drawable at those
    	// bounds. Here they are the drawable's minimum size.
    	final Resources res = mContext.getResources();
        final Drawable className = res.getDrawable(picId);
        className.setBounds(0, 0, className.getMinimumWidth(),
        		className.getMinimumHeight());
        // Values 1 to 4 place the drawable left, top, right or bottom. Any other value leaves the
        // TextView unchanged.
        if (pos == 1) {
        	desTv.setCompoundDrawables(className, null, null, null);
        } else if (pos == 2) {
        	desTv.setCompoundDrawables(null, className, null, null);
        } else if (pos == 3) {
        	desTv.setCompoundDrawables(null, null, className, null);
        } else if (pos == 4) {
        	desTv.setCompoundDrawables(null, null, null, className);
        }
    }
    
    /**
     * 格式化时间
     * @param paramLong
     * @return
     */
    @SuppressWarnings("deprecation")
	public static String formatDisplayTime(long paramLong)  
    {  
    	final int MI = 60 * 1000;       //一分钟
    	final int HH = 60 * MI;         //一小时
    	final int DD = 24 * HH;         //一天
        String str="";

        // A zero timestamp returns an empty string, and so does any parse failure caught below.
        if (paramLong != 0) {
            try {
                Date aDate =new Date (paramLong);  
                Date nDate =new Date(System.currentTimeMillis());  
                SimpleDateFormat yearfmt = new SimpleDateFormat("yyyy");  
                SimpleDateFormat dayfmt = new SimpleDateFormat("yyyy-MM-dd");  
                // Formatting now as a year, or as a day, and parsing it back truncates to midnight
                // of January 1 this year and to midnight today, in the default time zone.
                Date yDate = yearfmt.parse(yearfmt.format(nDate));  
                Date cDate = dayfmt.parse(dayfmt.format(nDate));  
                // Midnight yesterday, one day before today's midnight.
                Date yeaDate = new Date(cDate.getTime() - DD);
                if (aDate!=null) {  
                    SimpleDateFormat fmt = new SimpleDateFormat("MM月dd日");
                    String timestr;  
                    long diff = nDate.getTime()-aDate.getTime();  
                    long r = 0;  
                    // The branches are checked in order. A time before this year shows the full
                    // date with the year. Under a minute shows 刚刚, under an hour shows whole
                    // minutes, and under a day but after midnight today shows whole hours. Between
                    // yesterday's midnight and today's it shows 昨天 with the time, and anything
                    // else shows month and day.
                    if (aDate.before(yDate)){  
                        fmt=new SimpleDateFormat("yyyy年MM月dd日");  
                        timestr=fmt.format(aDate);
                    } else if (diff < MI) {  
                        timestr = "刚刚";  
                    } else if (diff < HH) {  
                        // diff / MI divides whole longs, so a gap of 25 min 50 s gives 25分钟前.
                        r = (int) Math.ceil(diff / MI);  
                        timestr=r + "分钟前";  
                    } else if(diff < DD && aDate.after(cDate)){  
                        r = (int) Math.ceil(diff / HH);  
                        timestr=r + "小时前";  
                    } else if(aDate.after(yeaDate) && aDate.before(cDate)){  
                    	fmt=new SimpleDateFormat("HH:mm");  
                        timestr="昨天"+fmt.format(aDate);
                    }else{  
                        timestr=fmt.format(aDate); 
                    }
                    str = timestr;
                }  
            } catch (Exception localException) {  
            	localException.printStackTrace(); 
            }  
        }  
        return str;  
    } 
    
   
    /**
     * 创建提醒数量控件
     * @param mContext
     * @param target 要提示的View视图
     * @param resId 背景资源id，0为不设置
     * @param x 水平偏移
     * @param y 垂直偏移
     * @param position 显示位置
     * @return
     */
    public static BadgeView createBadgeView(final Context mContext, final View target, int resId, final int x,
    										 final int y, int position) {
    	BadgeView badge = new BadgeView(mContext, target);
    	badge.setBadgePosition(position); 
    	// A resId of 0 leaves the badge background as it is.
    	if(resId!=0) {
    		badge.setBackgroundResource(resId);
    	}
    	badge.setBadgeOffset(x, y);
    	return badge;
    }
    
    /**
     * 返回日期格式字符串
     * @param datelong 日期long值
     * @param format   日期格式
     * @return 返回格式化后的时间
     */
    public static String formatDate(long datelong, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // DateFormat.format accepts a Number, so the boxed long is read as milliseconds since the
        // epoch.
        return formatter.format(datelong);
    }
    
}
