package com.belveto;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * 应用链路由的处理器: 收到与注册路由匹配的链接时执行
 */
public interface YylinkHandler {
	/**
	 * @param routeParameters 链接的查询参数
	 * @param srcurl 收到的链接
	 */
	void execute(Map<String, String> routeParameters, Uri srcurl, Context context);
}
