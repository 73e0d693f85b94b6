/*
 * Network callback that puts the game account from a successful response into an edit text, and
 * shows the message carried in an error response as a short toast.
 */
package com.renrolio.mm.utils.dialog;

import android.content.Context;
import android.widget.EditText;

import com.renrolio.mm.Model.GetGamerModel;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.utils.ToastUtil;

final class LoadGamerAccountCallback extends EmptyResponseCallback<GetGamerModel> {
	final EditText edi;
	final Context context;

	LoadGamerAccountCallback(EditText edi, Context context) {
		this.edi = edi;
		this.context = context;
	}

	@Override
	public void onSuccess(GetGamerModel response) {
		// The base handler runs first on both paths, then this class adds its own UI update.
		super.onSuccess(response);
		// Reads response.res.game_account directly, so a response without res would fail here
		// before the text is set.
		edi.setText(response.res.game_account);
	}

	@Override
	public void onInsideError(JsonModel m) {
		// Calls the base handler before the toast so its handling of the error model is kept.
		super.onInsideError(m);
		ToastUtil.shortToast(context, m.msg);
	}
}
