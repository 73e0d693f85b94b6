/*
 * Adapter base that binds each list row through a PhotoViewHolder. getView obtains a new or
 * recycled holder for the single layout resource, lets the subclass fill it in convert with the
 * item at that position, and returns the holder's root view.
 */
package com.renrolio.mm.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 *      带有 ViewHolder 的 BaseAdapter
 *
 */
public abstract class ViewHolderAdapter<T> extends BaseAdapter {

    /**
     * 上下文
     */
    protected Context context;

    protected LayoutInflater inflater;

    /**
     * 数据集合
     */
    protected List<T> items;

    protected final int layoutRes;

    public ViewHolderAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        // items must be non-null, since the count and item lookups read it directly.
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay attached to an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder = obtainHolder(position, convertView, parent);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    private PhotoViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {
        return PhotoViewHolder.get(context, convertView, parent, layoutRes, position);
    }

    public abstract void convert(PhotoViewHolder holder, T item);


}
