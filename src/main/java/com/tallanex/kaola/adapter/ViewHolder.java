/*
 * Holds one inflated row view for CommonAdapter and attaches itself to that view as its tag. Child
 * views are cached lazily by id in a SparseArray, so repeated binding skips findViewById. get
 * either inflates a fresh row or recovers the holder from a recycled view's tag. The setters all
 * look up their view through getView.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * CommonAdapter 的一行：缓存按 id 找到的子视图，行视图复用时一并复用。
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder when the row is recycled; without it, recycled rows
        // would yield a null holder.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Expects a view this class created: layoutId is ignored for recycled views, and a view
        // carrying another kind of tag would fail the cast.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A miss falls back to findViewById once and caches the found view for later calls on the
        // same row.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        // The id must name a TextView (or subclass) in the row layout, or the assignment throws
        // ClassCastException.
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        // The id must name an ImageView in the row layout.
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    /** 显示该视图 */
    public void setVisibility(int viewId) {
        getView(viewId).setVisibility(View.VISIBLE);
    }

    /** 隐藏该视图（不占位） */
    public void setGone(int viewId) {
        getView(viewId).setVisibility(View.GONE);
    }
}
