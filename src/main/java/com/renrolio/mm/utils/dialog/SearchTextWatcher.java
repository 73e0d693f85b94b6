/*
 * Watches the search field inside a dialog and drives a live match search from it: after each edit
 * it shows or hides a view depending on whether there is text, and once the text is long enough it
 * asks the server for matching entries. When results arrive they are bound to the list through the
 * shared adapter, but only if the field still holds the text that was searched for. Server-side
 * errors are shown to the user as a short toast.
 */
package com.renrolio.mm.utils.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renrolio.mm.Model.MatchModel;
import com.renrolio.mm.adapter.SerchaAdapter;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.api.ApiServiceImpl;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

/**
 * 文本监听
 * 用来搜索的dialog，是一个监听eidtText中的文字是否改变的Textwatcher
 */
final class SearchTextWatcher implements TextWatcher {
	final View errorView;
	final EditText editText;
	final ListView listView;
	final SerchaAdapter adapter;
	final Context context;
	SearchTextWatcher(View errorView, EditText editText, ListView listView, SerchaAdapter adapter, Context context) {
		this.errorView = errorView;
		this.editText = editText;
		this.listView = listView;
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// 当输入改变之后调用
		if (s.toString().length() == 0) {
			errorView.setVisibility(View.GONE);
		} else {
			// Any non-empty text, even a single space, makes this view visible.
			errorView.setVisibility(View.VISIBLE);
		}
		// 向服务器发送请求
		if (s.toString().equals("")) {
			// 否则什么都不做
		} else if (s.toString().length() > 2) {
			final String query = editText.getText().toString().trim();
			ApiServiceImpl.getInstance().requestMatch(query,
					"0", "1", new EmptyResponseCallback<MatchModel>() {

						@Override
						public void onSuccess(MatchModel model) {
							// 得到数据
							super.onSuccess(model);
							// Drops stale replies: if the user typed "abc" then "abcd", the reply
							// for "abc" no longer matches the field and is ignored.
							if (!query.equals(editText.getText().toString().trim())) {
								return;
							}
							// An empty result hides the list; the adapter is still updated below
							// with that empty list.
							if (model.res.list.size() == 0) {
								listView.setVisibility(View.GONE);
							} else {
								listView.setVisibility(View.VISIBLE);
							}
							// The adapter receives the field's current untrimmed text, not the
							// trimmed query.
							adapter.setData(context, model.res.list, editText.getText().toString());
							listView.setAdapter(adapter);
						}

						@Override
						public void onInsideError(JsonModel model) {
							super.onInsideError(model);
							// Shows the message from the server's error model.
							ToastUtil.shortToast(context, model.msg);
						}
					});
		}
	}
}
