package cn.jpush.android.report;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.JPushConfig;
import cn.jpush.android.data.ReportItem;

public final class ReportBuffer {

	private static final String[] strings;

	/** Constants */
	private static final int SIZE_THRESHOLD = 10240;
	private static final int MODE_BATCH = 1;
	private static final int MODE_IMMEDIATE = 2;

	/** Some values parsed from the parameter string */
	private int mode = MODE_IMMEDIATE;

	private int pendingBytes = 0;

	private long flushIntervalMs = 0;
	private long lastFlushMs = 0;


	private Context context;
	
	private long startMs = 0;		// start count size or timeout when this time is set
	private long timeoutMs = 0;		// length of period

	/** The state is here */
    protected int flags = 0;
	protected boolean enabled = false;

	//This is a container storing the reporting records.
	//need watch on this object
	private ArrayList<ReportItem> items = new ArrayList<ReportItem>();

	static {
		String[] s = new String[20];

		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", ""
		};

		for (int which = 0; which < encoded.length; which++) {
			char[] cs = encoded[which].toCharArray();
			int len = cs.length;
			int sub = 0;

			// the first char is decoded before the length is checked
			do {
				char ch = cs[sub];
				int n;
				switch (sub % 5) {
				case 0:
					n = 49;
					break;
				case 1:
					n = 11;
					break;
				case 2:
					n = 39;
					break;
				case 3:
					n = 102;
					break;
				default:
					n = 85;
					break;
				}
				cs[sub] = (char) (n ^ ch);
				sub += 1;
			} while (sub < len);

			s[which] = new String(cs).intern();
		}

		strings = s;
	}


	protected ReportBuffer() {
	}

    /**
     * 解析等级标志
     * @param value 等级值
     */
	private void parseFlags(String value) {
		int flen = value.length();
		while(flen > 0) {
			switch(value.charAt(--flen)) {
			case 'v':
				flags |= 1;
				break;
			case 'd':
				flags |= 2;
				break;
			case 'i':
				flags |= 4;
				break;
			case 'w':
				flags |= 8;
				break;
			case 'e':
				flags |= 0x10;
				break;
			}
		}
	}

    /**
     * 将保存的上报数据记录上转成json格式上传
     */
	private void flush() {
		JSONObject DataToSend = buildPayload();
		if(DataToSend != null) {
			Log2.logDebug(strings[9], DataToSend.toString());

			ReportUploader.uploadBuffered(context, DataToSend);
		}
	}

    /**
     * 恢复状态到最初初始化状态
     */
	private void reset() {
		enabled = false;
		pendingBytes = 0;
		timeoutMs = 0;
		flushIntervalMs = 0;
		lastFlushMs = 0;
		flags = 0;
		startMs = 0;
		mode = MODE_IMMEDIATE;
		context = null;
		items.clear();
	}

    /**
     * Build the JSON object to send to the report host.
     * 构造上传的json数据，
     * @return a JSONObject for the batch of items to send
     */
	private JSONObject buildPayload() {
		if(items == null) {
			return null;
		}
		int icount = items.size();
		if(icount <= 0)
			return null;

		JSONArray items_json = new JSONArray();
		// Add all the items to the JSONArray.
		for(int i = 0; i < icount; i++ ) {
			ReportItem item_l = items.get(i);
			items_json.put(item_l.toJson());
		}

		// check if we don't have any items
		if(items_json.length() <= 0) {
			return null;
		}

		JSONObject payload = new JSONObject();
		try {
			payload.put(strings[0], items_json);
            payload.put(strings[1], strings[3]);
			payload.put(strings[2], JPushConfig.getDeviceProfile());
			return payload;
		} catch(JSONException e) {
			return null;
		}
	}


	protected final void flushIfDue() {

		if(!enabled) {
			return;
		}

		if(System.currentTimeMillis() - startMs >= timeoutMs) {
			//send what's buffered, time is up for the current session
			flush();
            //clean the current item buffer.
			reset();
		} else if(mode == MODE_BATCH ) {
			if(System.currentTimeMillis() - lastFlushMs >= flushIntervalMs) {
				synchronized(items) {
					flush();
					items.clear();
					pendingBytes = 0;
					lastFlushMs = System.currentTimeMillis();
				}
			}
		}
	}


	/**
     * 根据参数开始一次上报会话
     * @param  param_p JSON格式的上报参数
     */
	protected final void start(Context ctx_p, String param_p) {
		Log2.logDebug(strings[9], strings[16] + param_p);
		Log2.logDebug(strings[9], strings[8]);
		try {
			//残留的数据上传上去
			if(enabled) {
				enabled = false;
				flush();
				reset();
			}
			context = ctx_p;

			JSONObject params = new JSONObject(param_p);

            //得到上报模式
			String sValue = params.getString(strings[17]);
            //得到level
			String fValue = params.getString(strings[5]);
			if (sValue != null) {
				if (sValue.equals(strings[6]))
					mode = MODE_IMMEDIATE;
				else if (sValue.equals(strings[14]))
					mode = MODE_BATCH;
			}

			parseFlags(fValue);
			timeoutMs = params.getLong(strings[4]) * 1000;
			Log2.logDebug(strings[9], strings[7] + sValue);
			Log2.logDebug(strings[9], strings[10] + fValue);

			if(mode == MODE_BATCH) {
				flushIntervalMs = params.getLong(strings[14]) * 1000 ;
				lastFlushMs = System.currentTimeMillis();
				Log2.logDebug(strings[9], strings[13] + flushIntervalMs/1000 + "");
				//transfer BATCH mode to Immediate mode automatically when the buffer time is shorter than 5 minutes
				if(timeoutMs < 300000) {
					mode = MODE_IMMEDIATE;
				}
			} else {
				Log2.logDebug(strings[9], strings[15]);
			}

		} catch(JSONException e) {
			//clear up all data buffered here when exception happens.
			reset();

			Log2.logDebug(strings[9], strings[11] + e.getMessage());
			return;
		}

		startMs = System.currentTimeMillis();
		// setting this last makes sure that nobody can start adding stuff
		// while we are here.
		enabled = true;
		Log2.logDebug(strings[9], strings[12]);
		
	}
	

	/**
	 * This is the core function where require to add synchronization.
	 * add a ReportItem object to the current report sequence
	 * @param item_p This is the report item
	 */
	protected final void addItem(ReportItem item_p) {
		if (!enabled)
			return;

		synchronized(items) {
			pendingBytes += item_p.getSize();
			Log2.logDebug(strings[9], strings[18] + item_p.getSize());
			Log2.logDebug(strings[9], strings[19] + (timeoutMs - (System.currentTimeMillis() - startMs))/1000 + "");

			switch(mode) {
			case MODE_BATCH:
				if(System.currentTimeMillis() - startMs >= timeoutMs) {
					// send it over, we are done!
					flush();
					reset();
					return;
				}
				if( System.currentTimeMillis() - lastFlushMs > flushIntervalMs ) {
					synchronized(items) {
						flush();
						items.clear();
						pendingBytes = 0;
						lastFlushMs = System.currentTimeMillis();
					}
				}
				items.add(item_p);
				break;

			case MODE_IMMEDIATE:
				if(System.currentTimeMillis() - startMs >= timeoutMs) {
					flush();
					reset();
					return;
				}
				if (pendingBytes >= SIZE_THRESHOLD) {
					flush();
					items.clear();
					pendingBytes = item_p.getSize();

				}
				items.add(item_p);
				break;

			default:
				break;
			}
			
		}
	}

}
