// Replacement of the ScrollablePanel library's view (the library is not served): written from the
// app's callers. A table that scrolls both ways; notifyDataSetChanged() lays every cell out again
// from the adapter.
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollablePanel extends ScrollView {

    private final LinearLayout table;
    private PanelAdapter adapter;

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        horizontal.addView(table);
        addView(horizontal);
    }

    public void setPanelAdapter(PanelAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        table.removeAllViews();
        for (int row = 0; row < adapter.getRowCount(); row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int column = 0; column < adapter.getColumnCount(); column++) {
                RecyclerView.ViewHolder holder =
                        adapter.onCreateViewHolder(line, adapter.getItemViewType(column, row));
                adapter.onBindViewHolder(holder, column, row);
                line.addView(holder.itemView);
            }
            table.addView(line);
        }
    }
}
