/*
 * Base for list adapters that use a single row layout: each row is inflated from the layout id a
 * subclass returns and filled by its convert method with the item at that position. The data list
 * is kept by reference. The click listener is only stored here, so each subclass decides when it
 * fires.
 */
package com.quavivex.app.common.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavivex.app.common.base.BaseViewHolder;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

  protected final Context context;
  /**
   * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked for an
   * item.
   */
  protected List<T> data;
  protected OnItemClickListener<T> listener;

  public BaseRecyclerAdapter(Context context, List<T> data) {
    this.context = context;
    this.data = data;
  }

  protected abstract void convert(BaseViewHolder holder, T item, int position);

  protected abstract int getItemLayoutId();

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
    return new BaseViewHolder(context, view);
  }

  public void setOnItemClickListener(OnItemClickListener<T> listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return data == null ? 0 : data.size();
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    convert(holder, data.get(position), position);
  }

  public interface OnItemClickListener<T> {

    void onItemClick(T item, int position);
  }
}
