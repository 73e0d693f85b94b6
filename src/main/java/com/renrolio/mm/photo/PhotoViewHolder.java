/*
 * Row holder for list adapters. get either inflates a new row and stores the holder in its tag, or
 * recovers the holder from a recycled row and updates its position. Child views are looked up once
 * per id and cached in a SparseArray. The setters return the holder so calls can be chained.
 */
package com.renrolio.mm.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class PhotoViewHolder {
    // 存储子item项
    private final SparseArray<View> views;
    /**
     * 子item项的父容器,LayoutInflater实例化的View
     */
    private View convertView;
    // 位置
    private int position;

    private PhotoViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        // attachToRoot is false, so parent only supplies layout parameters and the caller attaches
        // the returned row. Tagging the row lets get recover this holder on reuse.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // 设置标记convertView的tag
        convertView.setTag(this);
    }

    // 获取ViewHolder
    public static PhotoViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId,
                                 int position) {
        if (convertView == null) {
            return new PhotoViewHolder(context, parent, layoutId, position);
        } else {
            // A recycled view must have come from this class, since its tag is cast to
            // PhotoViewHolder. Only the position is refreshed; cached child views are kept.
            PhotoViewHolder holder = (PhotoViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 获取子item项
     *
     * @param id 子item布局的id
     * @param <T> 子item布局的实例
     * @return 子item实例
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // The first lookup for an id walks the row with findViewById, and later calls hit the
        // cache. The cast is unchecked, so asking for the wrong view type fails with
        // ClassCastException where the result is used.
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    /**
     * 设置文本
     *
     * @param viewId 文本框id
     * @param text 设置的文本内容
     * @return ViewHolder
     */
    public PhotoViewHolder setText2(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * 设置图片
     *
     * @param viewId ImageView的id
     * @param resId 资源文件id
     * @return ViewHolder
     */
    public PhotoViewHolder setImageResource2(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    /**
     * 设置图片  Bitmap
     *
     * @param viewId ImageView的id
     * @param bitmap 位图
     * @return ViewHolder
     */
    public PhotoViewHolder setImageBitmap2(int viewId, Bitmap bitmap) {
        ImageView iv = getView(viewId);
        iv.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 设置图片
     *
     * @param viewId ImageView的id
     * @param url 图片的绝对路径
     * @return ViewHolder
     */
    public PhotoViewHolder loadImage(int viewId, String url) {
        // Obtains the loader through getInstance with 2 and LIFO on every call, then hands it the
        // path and the target ImageView.
        LocalImageLoader loader = LocalImageLoader.getInstance(2, LocalImageLoader.LoadOrder.LIFO);
        loader.loadImage(url, (ImageView) getView(viewId));
        return this;
    }

    public int getPosition() {
        return position;
    }
}
