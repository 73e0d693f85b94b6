/*
 * Routes a decoded action response by its type code. Login (1) and logout (2) results set the
 * logged-in flag in JPushConfig. Session info (13) and route lists (14) are rebuilt field by field
 * and posted to the caller's Handler as a ResultMessage, with what codes 7501 and 7502. After the
 * switch, the raw response bytes are saved through DeviceInfo for every type, unknown ones
 * included, unless the action was null. Log text comes from the strings table that the static
 * initializer fills.
 */
package cn.jpush.protocol.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

import cn.jpush.android.JPushConfig;
import cn.jpush.android.report.DeviceInfo;
import cn.jpush.android.report.Log2;
import cn.jpush.android.service.ServiceHelper;
import cn.jpush.proto.model.Route;
import cn.jpush.proto.model.RouteList;
import cn.jpush.proto.model.RouteListBuilder;
import cn.jpush.proto.model.SessionInfo;
import cn.jpush.protocol.packet.ActionRequest;
import cn.jpush.protocol.packet.Request;
import cn.jpush.protocol.packet.ResultMessage;

public final class ResponseDispatcher
{
	private static final String[] strings;

	public static void handleResponse(Context paramContext, Handler paramHandler, Request paramRequest, byte[] paramArrayOfByte)
	{
		// The request must be an ActionRequest, or this cast throws.
		Action action = ((ActionRequest)paramRequest).getAction();
		// Returning here skips the DeviceInfo save at the end.
		if (action == null)
		{
			Log2.error();
			return;
		}
		int i = action.type;
		// The header's request id goes into each ResultMessage so the handler can pair the reply
		// with its request.
		long l = ((ActionRequest)paramRequest).getHeader().getRequestId();
		Log2.debug(strings[5], new StringBuilder(strings[7]).append(i).append(strings[6]).append(l).toString());
		switch (i)
		{
		case 14:
			handleRouteResponse(paramHandler, l, action);
			break;
		case 1:
			// Login counts as successful only when an error object is present and its code is 0; a
			// missing error object counts as failure.
			if ((action.error != null) && (action.error.getCode() == 0))
			{
				Log2.debug();
				JPushConfig.setLoggedIn(true);
				// onLoggedIn runs only after the flag is set, so it sees the logged-in state.
				JPushConfig.onLoggedIn();
			}
			else
			{
				Log2.debug();
				JPushConfig.setLoggedIn(false);
			}
			break;
		case 2:
			// A zero code clears the flag and notifies ServiceHelper of the logout; any other code
			// is only logged.
			if (action.error.getCode() == 0)
			{
				Log2.debug();
				JPushConfig.setLoggedIn(false);
				ServiceHelper.onLoggedOut(paramContext);
			}else
			{
				Log2.error();
			}
			break;
		case 13:
			Object localObject = (SessionInfo)action.payload;
			new StringBuilder(strings[8]).append(l).append(strings[3]).append(((SessionInfo)localObject).getSessionId());
			Log2.debug();
			// The payload is replaced with a fresh SessionInfo copying session id, server time,
			// server version and server info, and the handler receives this copy.
			action.payload = SessionInfo.newBuilder().setSessionId(((SessionInfo)localObject).getSessionId()).setServerTime(((SessionInfo)localObject).getServerTime()).setServerVersion(((SessionInfo)localObject).getServerVersion()).setServerInfo(((SessionInfo)localObject).getServerInfo()).build();
			// Message.obtain reuses a pooled Message, and sendToTarget delivers it on the
			// handler's thread.
			localObject = Message.obtain(paramHandler, 7501, new ResultMessage(l, action));
			((Message)localObject).sendToTarget();
			break;
		default:
			break;
		}
		// Every type, including the default branch, reaches this save.
		DeviceInfo.save(paramContext, strings[4], strings[2], paramArrayOfByte);
	}

	private static void handleRouteResponse(Handler paramHandler, long paramLong, Action paramAction)
	{
		new StringBuilder(strings[1]).append(paramLong);
		Log2.debug();
		RouteList localRouteList = (RouteList)paramAction.payload;
		RouteListBuilder localRouteListBuilder = RouteList.newBuilder();
		// Each route is copied with host, port, type and priority into a new list in the same
		// order.
		Iterator localIterator = localRouteList.getRoutesList().iterator();
		while (localIterator.hasNext())
		{
			Route localRoute = (Route)localIterator.next();
			new StringBuilder(strings[0]).append(localRoute.getHost());
			Log2.verbose();
			localRouteListBuilder.addRoute(Route.newBuilder().setHost(localRoute.getHost()).setPort(localRoute.getPort()).setType(localRoute.getType()).setPriority(localRoute.getPriority()).build());
		}
		// The handler sees the rebuilt list in place of the received payload.
		paramAction.payload = localRouteListBuilder.build();
		Message.obtain(paramHandler, 7502, new ResultMessage(paramLong, paramAction)).sendToTarget();
	}

	// Strings are stored XOR-masked with a repeating five-character key.
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			// The key repeats every five characters: index 0 and index 5 both use 'a', index 1
			// uses '\f'.
			int g = i % 5;
			char key;
			if (g == 0)
				key = 'a';
			else if (g == 1)
				key = '\f';
			else if (g == 2)
				key = '1';
			else if (g == 3)
				key = 's';
			else
				key = 'Q';
			chars[i] = (char)(key ^ chars[i]);
		}
		// Interned so that equal results share one instance.
		return new String(chars).intern();
	}

	static
	{
		// Indexes 0 to 8 are the ones the log calls above read.
		String[] arrayOfString = new String[9];
		arrayOfString[0] = decode("");
		arrayOfString[1] = decode("");
		arrayOfString[2] = decode("");
		arrayOfString[3] = decode("");
		arrayOfString[4] = decode("");
		arrayOfString[5] = decode("");
		arrayOfString[6] = decode("");
		arrayOfString[7] = decode("");
		arrayOfString[8] = decode("");
		strings = arrayOfString;
	}
}
