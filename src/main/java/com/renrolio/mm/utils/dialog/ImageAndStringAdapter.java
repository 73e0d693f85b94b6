/*
 * Supplies one row per ImageAndStringBean to a list in a dialog, showing each bean's text and
 * image resource, with a text colour that can be set beforehand through setcolorid.
 */
package com.renrolio.mm.utils.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.bean.ImageAndStringBean;

import java.util.List;

/**
 * dialog_item_lv_img.xml 的适配器类
 */

class ImageAndStringAdapter extends BaseAdapter {
	final List list;
	final Context context;
	/**
	 * A colour resource id; zero or negative means unset, and getView then falls back to the gray
	 * colour.
	 */
	int colorid;

	ImageAndStringAdapter(List list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list is shown as empty rather than failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	void setcolorid(int colorid) {
		this.colorid = colorid;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused.
		convertView = LayoutInflater.from(context).inflate(R.layout.dialog_item_lv_img, null);
		TextView textView = (TextView) convertView.findViewById(R.id.d_tv);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.d_iv);
		View line = convertView.findViewById(R.id.item_line);
		if (colorid <= 0) {
			// The fallback is written back into the field, so it applies to all later rows until
			// setcolorid is called again.
			colorid = R.color.gray;
		}
		// The divider is hidden on every row, including the last.
		line.setVisibility(View.GONE);
		textView.setTextColor(context.getResources().getColor(colorid));
		textView.setText(((ImageAndStringBean) list.get(position)).naem);
		imageView.setImageResource(((ImageAndStringBean) list.get(position)).img);
		// The row's tag holds the item's text, so a click handler can find out which entry was
		// picked from the view alone.
		convertView.setTag(((ImageAndStringBean) list.get(position)).naem);
		return convertView;
	}


}
