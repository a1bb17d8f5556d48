/*
 * Base for list adapters whose rows all use one layout resource. getView obtains a ViewHolder,
 * either new or recovered from a recycled row's tag, and hands it with the item to the subclass's
 * convert, which fills the row. The data list is held by reference. setDates replaces it and
 * addDates appends to it, each then refreshing the list.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：每行用 layoutId 布局，子类在 convert 中通过 ViewHolder 填充一行。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    private int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    /** 换成新的数据（保存引用）并刷新 */
    public void setDates(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /** 在末尾追加一页数据并刷新 */
    public void addDates(List<T> datas) {
        // addAll writes into the list given earlier, so that list must be non-null and mutable,
        // and the caller's own list grows with it.
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // There is no null check, so a list must be supplied before the adapter is attached to a
        // view.
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder.get recovers the holder from convertView's tag, so recycled views must have
        // come from this adapter's own getView.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}
