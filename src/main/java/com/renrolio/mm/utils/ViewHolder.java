package com.renrolio.mm.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Description: 通用 ViewHolder, used by the list adapters' getView.
 * <p>
 * A new row view is inflated from the layout and carries its holder as its tag; a recycled
 * row gives back that holder. Child views are looked up once per row and then cached.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private final View contentView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.contentView.setTag(this);
    }

    /**
     * 获取 ViewHolder: inflates layoutId when convertView is null (or was not made here),
     * otherwise reuses the holder stored on convertView. Every row of one adapter must use the
     * same layout, since a recycled row keeps its layout.
     */
    public static ViewHolder get(Context context, ViewGroup parent, int layoutId, int position, View convertView) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }
        return new ViewHolder(context, parent, layoutId, position);
    }

    /**
     * 获取子 View (null when the row has no view with this id)
     */
    public View getview(int id) {
        View view = views.get(id);
        if (view == null) {
            view = contentView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * 设置文本 (the view must be a TextView)
     */
    public ViewHolder setTextview(int id, String text) {
        ((TextView) getview(id)).setText(text);
        return this;
    }

    /**
     * 加载网络图片 (the view must be an ImageView), with ImagerLoaderHelper's common options
     */
    public ViewHolder setImageUrl(int id, String url) {
        ImageLoader.getInstance().displayImage(url, (ImageView) getview(id),
                ImagerLoaderHelper.getInstance().getOptions());
        return this;
    }

    /**
     * 获取整行 View, returned from the adapter's getView
     */
    public View getContentView() {
        return contentView;
    }
}
