/*
 * On each broadcast it receives, it searches the running services for YylinkService by class name.
 * A running service whose saved version is older than the current one is stopped. In every case
 * except a running, up-to-date service, the service is then started.
 */
package com.belveto;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 判断yylinkService是否已经启动，如果没启动或版本已升级，则(重新)启动service
 * 
 */
public class YylBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isServiceRunning = false;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service; the loop stops at the first match.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if ("com.belveto.YylinkService".equals(service.service.getClassName())) {
				// A missing or unreadable version file makes isLargeVersion false, so a running
				// service is then left as it is.
				if (ServiceInfo.getInstance(context).isLargeVersion()) {
					// 版本升级后停止旧服务，随后重新启动
					Intent i = new Intent(context, YylinkService.class);
					context.stopService(i);	
				} else {
					isServiceRunning = true;
					Log.i("yyl", "yylinkservice started,do nothing");
				}				
				break;
			}
		}
		if (!isServiceRunning) {
			Log.i("yyl", "start yylinkserice");
			Intent i = new Intent(context, YylinkService.class);
			context.startService(i);
		}
	}
}
