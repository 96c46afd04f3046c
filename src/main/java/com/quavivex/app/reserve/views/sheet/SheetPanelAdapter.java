/*
 * Supplies a ScrollablePanel with a grid. Row 0 holds the date headers and column 0 holds the
 * category names. The cell at row r, column c comes from section c-1, cell r-1. The panel takes
 * counts and per-position view types from here, then creates and binds holders. The holders read
 * the adapter's current lists directly, so setData followed by a panel refresh changes what they
 * show. Either list may be null and then counts as empty.
 */
package com.quavivex.app.reserve.views.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kelin.scrollablepanel.library.PanelAdapter;
import com.quavivex.app.reserve.R;

import java.util.List;

public class SheetPanelAdapter extends PanelAdapter {

    private List<DateSection> sections;
    private List<String> categories;

    /**
     * Takes sections first and categories second, the reverse of setData's order.
     */
    public SheetPanelAdapter(List<DateSection> sections, List<String> categories) {
        this.sections = sections;
        this.categories = categories;
    }

    @Override
    public int getRowCount() {
        // Adds one row for the date header row; for example, 3 categories give 4 rows.
        return 1 + (categories != null ? categories.size() : 0);
    }

    @Override
    public int getColumnCount() {
        // Adds one column for the category column; for example, 2 dates give columns 0 to 2.
        return 1 + (sections != null ? sections.size() : 0);
    }

    // 1: corner title, 2: date header, 3: category header, 4: product cell
    @Override
    public int getItemViewType(int column, int row) {
        if (row == 0 && column == 0) {
            return 1;
        } else if (row == 0) {
            return 2;
        } else if (column == 0) {
            return 3;
        } else {
            return 4;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sheet_title, viewGroup, false);
                holder = new TitleHolder(view);
                break;
            }
            case 2: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sheet_date, viewGroup, false);
                holder = new DateHolder(view);
                break;
            }
            case 3: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sheet_catetory, viewGroup, false);
                holder = new CategoryHolder(view);
                break;
            }
            default: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sheet_product, viewGroup, false);
                holder = new ProductHolder(view);
                break;
            }
        }
        return holder;
    }

    private void bindCategory(int column, int row, CategoryHolder holder) {
        holder.bind(column, row);
    }

    private void bindDate(int column, int row, DateHolder holder) {
        holder.bind(column, row);
    }

    private void bindCell(int column, int row, ProductHolder holder) {
        holder.bind(column, row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int column, int row) {
        // The type is recomputed from the position the same way it was when the holder was
        // created, so each cast below matches the class built in onCreateViewHolder.
        int viewType = getItemViewType(column, row);
        switch (viewType) {
            // The corner holder sets its fixed text in its constructor, so it needs no binding.
            case 1:
                break;
            case 2: {
                bindDate(column, row, (DateHolder) holder);
                break;
            }
            case 3: {
                bindCategory(column, row, (CategoryHolder) holder);
                break;
            }
            default: {
                bindCell(column, row, (ProductHolder) holder);
                break;
            }
        }
    }

    public void setData(List<String> categories, List<DateSection> sections) {
        this.categories = categories;
        this.sections = sections;
    }

    /**
     * Static because it reads no adapter data; the other holders are inner classes so they can
     * reach the current lists.
     */
    private static class TitleHolder extends RecyclerView.ViewHolder {

        public TitleHolder(View itemView) {
            super(itemView);

            TextView titleView = itemView.findViewById(R.id.tvTitle);
            titleView.setText("日期");
        }
    }

    private class CategoryHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public CategoryHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tvTitle);
        }

        public void bind(int column, int row) {
            // Row 0 is the header row, so data row r maps to category r-1.
            String category = categories.get(row - 1);
            titleView.setText(category);
        }
    }

    private class DateHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public DateHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tvTitle);
        }

        public void bind(int column, int row) {
            // Even columns are marked selected and odd ones are not, so a state-dependent
            // background can alternate: column 1 is unselected and column 2 is selected.
            itemView.setSelected(column % 2 == 0);
            DateSection dateSection = sections.get(column - 1);
            titleView.setText(dateSection.title);
        }
    }

    private class ProductHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public ProductHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tvTitle);
        }

        public void bind(int column, int row) {
            itemView.setSelected(column % 2 == 0);
            // Both indexes are shifted down by one past the headers. This needs every section to
            // hold at least as many cells as there are categories.
            SheetCell cell = sections.get(column - 1).cells.get(row - 1);
            if (cell != null) {
                titleView.setText(cell.text);
            } else {
                titleView.setText("");
            }
        }
    }

}
