/*
 * Left-hand category list that marks the selected category and shows, for a chosen calendar date,
 * how many of each category's products are checked. Changing either the selection or the date
 * rebinds every row, and row clicks go to the listener held by the base adapter.
 */
package com.quavivex.app.reserve;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.common.base.BaseViewHolder;
import com.quavivex.app.common.base.adapter.BaseRecyclerAdapter;
import com.quavivex.pay.common.database.model.Category;
import com.quavivex.pay.common.views.datepick.CalendarDate;

import java.util.List;

public class CategoryAdapter extends BaseRecyclerAdapter<Category> {

    private Category selectedCategory;
    private CalendarDate checkedDate;

    public CategoryAdapter(Context context, List<Category> data, Category selectedCategory) {
        super(context, data);
        this.selectedCategory = selectedCategory;

    }

    @Override
    protected void convert(BaseViewHolder holder, Category item, int position) {
        // Uses Category.equals, so which row is marked depends on that method, and a null
        // selectedCategory marks no row.
        boolean isSelected = item.equals(selectedCategory);

        holder.setText(R.id.tvName, item.name);

        holder.itemView.setSelected(isSelected);
        holder.getView(R.id.tvName).setSelected(isSelected);

        TextView tvNum = holder.getView(R.id.tvCount);
        // With no checked date the badge is cleared and deselected, so a recycled row never keeps
        // an old count.
        if (checkedDate == null) {
            tvNum.setText("");
            tvNum.setSelected(false);
        } else {
            // For example, a count of 3 shows "3" with the badge selected, while 0 clears the text
            // just as having no date does.
            int num = item.getCheckedProductCount(checkedDate);
            if (num > 0) {
                tvNum.setText(String.valueOf(num));
                tvNum.setSelected(true);
            } else {
                tvNum.setText("");
                tvNum.setSelected(false);
            }
        }

        // The listener gets the position captured at bind time; both setters here rebind all rows,
        // which refreshes it.
        holder.setOnClickListener(holder.itemView, v -> {
            if (listener != null) {
                listener.onItemClick(item, position);
            }
        });
    }

    /**
     * Does not call the click listener; it only changes which row is marked.
     */
    public void setSelectedCategory(Category selectedCategory) {
        this.selectedCategory = selectedCategory;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_left_menu;
    }

    public void setCheckedDate(CalendarDate checkedDate) {
        this.checkedDate = checkedDate;
        // Counts depend on the checked date, so every row is rebound.
        notifyDataSetChanged();
    }
}
