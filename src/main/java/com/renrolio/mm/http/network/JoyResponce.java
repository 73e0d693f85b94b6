/*
 * Callback set for one typed request. onSuccess receives the parsed MODEL, onInsideError a
 * JsonModel, and onError the Volley error plus a MODEL. onFinish receives the NetworkTask and
 * returns a boolean, and End receives a string.
 */
package com.renrolio.mm.http.network;

import com.android.volley.VolleyError;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.http.task.NetworkTask;

public   interface JoyResponce<MODEL> {
	void onSuccess(MODEL result);
	void onInsideError(JsonModel dataJson);
	
	void onError(VolleyError error, MODEL result);

	boolean onFinish(NetworkTask task);
	void End(String str);
}
