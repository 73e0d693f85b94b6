/*
 * Supplies one text row per string in an array for a list in a dialog, in a colour that can be set
 * beforehand through setcolorid, and draws a divider under the last row only.
 */
package com.renrolio.mm.utils.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.mm.R;

/**
 *dialog_item_lv.xml 的适配器类
 */
class StringArrayAdapter extends BaseAdapter {

	final String[] args;
	final Context context;
	/**
	 * A colour resource id; zero or negative means unset, and getView falls back to gray.
	 */
	int colorid;

	StringArrayAdapter(String[] args, Context context) {
		super();
		this.args = args;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null array shows as an empty list.
		return args == null ? 0 : args.length;
	}

	@Override
	public Object getItem(int position) {
		return args[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	void setcolorid(int colorid) {
		this.colorid = colorid;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// A new row is inflated on every call; the recycled view passed in is not reused.
		view = LayoutInflater.from(context).inflate(R.layout.dialog_item_lv,
				null);
		TextView textView = (TextView) view.findViewById(R.id.d_tv);
		View line = view.findViewById(R.id.item_line);
		if (colorid <= 0) {
			// The default is stored back, so later rows use it too until setcolorid changes it.
			colorid = R.color.gray;
		}
		// With three strings only row 2 shows the divider; rows 0 and 1 hide it.
		if (i == args.length - 1) {
			line.setVisibility(View.VISIBLE);
		} else {
			line.setVisibility(View.GONE);
		}
		textView.setTextColor(context.getResources().getColor(colorid));
		textView.setText(args[i]);
		// The row's tag holds its string, so a click handler can read the picked choice from the
		// view.
		view.setTag(args[i]);
		return view;
	}
}
