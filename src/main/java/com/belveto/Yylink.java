/*
 * Routes incoming links to handlers by plain substring match in registration order, with an
 * optional default handler as fallback; when no default is set, an unmatched link is dropped.
 */
package com.belveto;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 应用链: 登记路由和处理器, 把收到的链接分发给路由匹配的处理器
 */
public class Yylink {
	private static Yylink yylink;
	private Context cxt;
	private Map<String, YylinkHandler> handlers = new LinkedHashMap<String, YylinkHandler>();
	private YylinkHandler defaultHandler;

	/**得到Yylink单例; 分发时交给处理器的是最近一次调用者的应用Context*/
	public static synchronized Yylink getInstance(Context context) {
		if (yylink == null) {
			yylink = new Yylink();
		}
		yylink.cxt = context.getApplicationContext();
		return yylink;
	}

	/**注册路由，链接中含有route时交给handler*/
	public void register(String route, YylinkHandler handler) {
		// Registering a route again replaces its handler, but the route keeps its first place in
		// the matching order.
		handlers.put(route, handler);
	}

	/**注册默认处理器，没有路由匹配时使用*/
	public void registerDefault(YylinkHandler handler) {
		defaultHandler = handler;
	}

	/**分发链接：先注册的路由先匹配*/
	public void dispatch(Uri srcurl) {
		Map<String, String> params = new HashMap<String, String>();
		for (String name : srcurl.getQueryParameterNames()) {
			// For a repeated name, only the first value is kept.
			params.put(name, srcurl.getQueryParameter(name));
		}
		for (Map.Entry<String, YylinkHandler> entry : handlers.entrySet()) {
			if (srcurl.toString().contains(entry.getKey())) {
				entry.getValue().execute(params, srcurl, cxt);
				return;
			}
		}
		if (defaultHandler != null) {
			defaultHandler.execute(params, srcurl, cxt);
		}
	}
}
