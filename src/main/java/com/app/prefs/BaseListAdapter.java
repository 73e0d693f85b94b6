/*
 * Abstract list adapter that keeps its items in its own list and leaves row views to subclasses.
 * createView builds a row, and bindView fills it through the PhotoViewHolder stored as the view's
 * tag. Replacing or clearing the list marks the data set invalid, while appending only signals a
 * change.
 */
package com.app.prefs;

import com.renrolio.mm.photo.PhotoViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表项Adapter基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    
    protected List<T> items;
    
    /**
     * 构造函数
     * 
     * @param context 上下文信息
     */
    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList<T>();
    }

    /**
     * 设置列表项
     * 
     * @param list 列表项数据
     */
    public void setItems(List<T> list) {
        // Copying first keeps the data when list is this adapter's own items list, which clear
        // would otherwise empty before addAll runs.
        List<T> copy = new ArrayList<T>(list);
        items.clear();
        items.addAll(copy);
        notifyDataSetInvalidated();
    }

    public List<T> getItems() {
        // Returns the live list, so changes made through it trigger no notification.
        return items;
    }

    /**
     * 添加列表项
     * 
     * @param list 列表项数据
     */
    public void addItems(List<T> list) {
        items.addAll(list);
        // Appending signals a change, unlike setItems and clearItems, which mark the old data
        // invalid.
        notifyDataSetChanged();
    }

    /**
     * 清空列表项
     */
    public void clearItems() {
        items.clear();
        notifyDataSetInvalidated();
    }
    
    @Override
    public int getItemViewType(int position) {
        // BaseAdapter defaults to one view type, so the subclass must return 0 unless it also
        // overrides getViewTypeCount.
        return getViewType();
    }

    /**
     * 获取当前页面所需类型
     * 
     * @return 列表项类型
     */
    protected abstract int getViewType();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position returns the position itself, as an Integer, instead of
        // throwing.
        return position < items.size() ? items.get(position) : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // createView must set a PhotoViewHolder as the view's tag. Recycled views are rebound
            // through that tag.
            convertView = createView(parent);
        }
        bindView(position, (PhotoViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * 控件绑定
     * 
     * @param position 列表项位置
     * @param holder 控件集合
     */
    protected abstract void bindView(int position, PhotoViewHolder holder);

    /**
     * 创建列表项布局
     * 
     * @param parent
     * @return 列表项布局
     */
    protected abstract View createView(ViewGroup parent);

}
