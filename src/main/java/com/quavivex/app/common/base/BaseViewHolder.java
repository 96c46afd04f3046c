/*
 * Row holder for RecyclerView adapters. getView caches each looked-up view in a SparseArray keyed
 * by id, and every setter helper goes through getView, so later binds of a recycled row skip
 * findViewById.
 */
package com.quavivex.app.common.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavivex.lib.imageloader.ImageLoader;

/**
 * Finds a row's views by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A miss is looked up and stored. An id that is not in the row stores null, so it is
            // looked up again on the next call.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so the caller's target type decides. A wrong type fails with
        // ClassCastException at the caller's assignment.
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public void loadImage(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageLoader.loadImage(context, url, view);
    }
}
