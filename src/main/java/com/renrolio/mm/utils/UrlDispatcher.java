/*
 * Registers two handlers with the Yylink instance. Links matching "share.php?" open ShareActivity
 * for the match id taken from the route parameters. The default handler only logs.
 */
package com.renrolio.mm.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.renrolio.mm.Model.HomePageModel;
import com.renrolio.mm.activity.main.ShareActivity;
import com.belveto.Yylink;
import com.belveto.YylinkHandler;

import java.util.Map;

/**
 * url跳转分发器
 * 
 */
public class UrlDispatcher {
	
	/**
	 * 注册url响应器
	 */
	public static void register (final Context context){
		Yylink yyl = Yylink.getInstance(context);
		yyl.register("share.php?", new YylinkHandler() {	
			@Override
			public void execute(Map<String, String> routeParameters, Uri srcurl,
					Context context) {
				Log.e("yyl", "start url:" + srcurl.toString());
				// With null parameters nothing opens; when match_id is absent, ShareActivity still
				// opens, with a null id in the entity.
				if (routeParameters != null) {
					Bundle bundle = new Bundle();
					HomePageModel.ResEntity info = new HomePageModel.ResEntity();
					info.match_id = routeParameters.get("match_id");
					// The target activity receives the entity as a Serializable under the key
					// "info".
					bundle.putSerializable("info", info);
					ToastUtil.longToast(context, routeParameters.get("match_id"));
					ActivityTools.goNextActivityT(context,ShareActivity.class,bundle);
					
				}
				
			}
		});
		
		
		yyl.registerDefault(new YylinkHandler() {			
			@Override
			public void execute(Map<String, String> routeParameters, Uri srcurl,
					Context context) {
				Log.e("yyl", "main start");		

			}
		});
	}
	
}
