/*
 * Listens on a loopback HTTP port on a background thread, which onCreate starts after the
 * ServiceInfo registration calls. Each connection gets an empty 200 reply and is closed. Its
 * request path then becomes a URI that Yylink dispatches on the main thread.
 */
package com.belveto;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 应用链服务：登记本应用，在本机端口(默认 60110，被占用时用备用端口)上接收网页发来的链接
 * (GET /share.php?match_id=1)，交给 Yylink 分发
 */
public class YylinkService extends Service {
	private ServerSocket server;
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate() {
		super.onCreate();
		ServiceInfo info = ServiceInfo.getInstance(this);
		info.registerService();
		info.serialversion();
		new Thread(new Runnable() {
			@Override
			public void run() {
				listen();
			}
		}).start();
	}

	private void listen() {
		try {
			try {
				server = new ServerSocket(YylConst.port, 10, InetAddress.getByName("127.0.0.1"));
			} catch (Exception e) {
				// Any failure on the main port falls back to the standby port, and a second
				// failure ends listen().
				server = new ServerSocket(YylConst.portstandby, 10, InetAddress.getByName("127.0.0.1"));
			}
			Log.i("yyl", "yylinkservice listen on " + server.getLocalPort());
			while (!server.isClosed()) {
				Socket socket = server.accept();
				String line;
				try {
					// The read timeout stops a silent client from holding the single accept loop
					// for more than five seconds.
					socket.setSoTimeout(5000);
					BufferedReader br = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
					line = br.readLine();
					OutputStream out = socket.getOutputStream();
					out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
					out.flush();
				} catch (Exception e) {
					Log.e("yyl", "yylinkservice client exception:" + e.getMessage());
					// On a client error nothing is dispatched, and the finally block still closes
					// the socket first.
					continue;
				} finally {
					try {
						socket.close();
					} catch (Exception e) {
						Log.e("yyl", "close exception:" + e.getMessage());
					}
				}
				// 请求行：GET /share.php?match_id=1 HTTP/1.1
				if (line != null && line.split(" ").length > 1) {
					// Element 1 is the request target, e.g. /share.php?match_id=1, and it is
					// prefixed with this address and port to form an absolute URI.
					final Uri uri = Uri.parse("http://127.0.0.1:" + server.getLocalPort() + line.split(" ")[1]);
					handler.post(new Runnable() {
						@Override
						public void run() {
							Yylink.getInstance(YylinkService.this).dispatch(uri);
						}
					});
				}
			}
		} catch (Exception e) {
			Log.e("yyl", "yylinkservice exception:" + e.getMessage());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (server != null) {
				// Closing makes the pending accept() throw, which ends the listener loop through
				// the outer catch.
				server.close();
			}
		} catch (Exception e) {
			Log.e("yyl", "close exception:" + e.getMessage());
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
