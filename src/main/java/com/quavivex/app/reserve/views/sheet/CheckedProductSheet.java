/*
 * Builds a date-by-category grid of chosen items. fillProducts or fillReserves turns a category
 * list and a date-to-items map into category names plus one DateSection per date. It then hands
 * both to the adapter and refreshes the panel. Dates become columns and categories become rows,
 * and each cell joins the titles of that date's items in that category. The two methods differ
 * only in item type, matched id field and separator.
 */
package com.quavivex.app.reserve.views.sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.quavivex.app.reserve.R;
import com.quavivex.pay.common.database.model.Category;
import com.quavivex.pay.common.database.model.Product;
import com.quavivex.pay.common.model.Reserve;
import com.quavivex.pay.common.views.datepick.CalendarDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

public class CheckedProductSheet extends FrameLayout{

    private ScrollablePanel panel;

    private SheetPanelAdapter adapter;

    /**
     * Formats a two-digit month and day, each followed by a fixed suffix character.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);

    public CheckedProductSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckedProductSheet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_checked_product_sheet, this);
        panel = findViewById(R.id.scrollablePanel);

        // Both lists start null, which the adapter counts as empty, so before any fill the panel
        // shows only the corner cell.
        adapter = new SheetPanelAdapter(null, null);
        panel.setPanelAdapter(adapter);
    }

    public void fillProducts(List<Category> categories, Map<CalendarDate, List<Product>> dateProductMap) {
        List<String> categoryList = new ArrayList<>();
        List<DateSection> sections = new ArrayList<>();

        // The category order sets the row order, and the cells below follow the same order, so
        // cells.get(i) lines up with categoryList.get(i).
        for (Category category : categories) {
            categoryList.add(category.name);
        }

        // Dates become columns in the map's iteration order.
        for (Entry<CalendarDate, List<Product>> entry : dateProductMap.entrySet()) {
            List<Product> products = entry.getValue();
            // A date with a null or empty list is skipped and gets no column.
            if (products != null && !products.isEmpty()) {
                DateSection dateSection = new DateSection();
                dateSection.title = dateFormat.format(new Date(entry.getKey().timeInMillis));
                List<SheetCell> cells = new ArrayList<>();
                for (Category category : categories) {
                    SheetCell sheetCell = new SheetCell();
                    StringBuilder sb = new StringBuilder();
                    for (Product product : products) {
                        if (product.categoryId == category.id) {
                            // Each title is followed by a one-character separator: for titles A
                            // and B the builder holds "A；B；", and the substring below trims it to
                            // "A；B".
                            sb.append(product.title).append("；");
                        }
                    }
                    // A category with no match on this date keeps SheetCell's default empty text.
                    if (sb.length() > 0) {
                        sheetCell.text = sb.substring(0, sb.length() - 1);
                    }
                    cells.add(sheetCell);
                }
                dateSection.cells = cells;

                sections.add(dateSection);
            }
        }

        // setData only swaps the lists, and notifyDataSetChanged() follows every setData here.
        adapter.setData(categoryList, sections);
        panel.notifyDataSetChanged();
    }

    public void fillReserves(List<Category> categories, Map<CalendarDate, List<Reserve>> dateReserveMap) {
        List<String> categoryList = new ArrayList<>();
        List<DateSection> sections = new ArrayList<>();

        for (Category category : categories) {
            categoryList.add(category.name);
        }

        // Same steps as fillProducts, but this loop matches on cate_id and joins titles with a
        // full-width comma.
        for (Entry<CalendarDate, List<Reserve>> entry : dateReserveMap.entrySet()) {
            List<Reserve> reserves = entry.getValue();
            if (reserves != null && !reserves.isEmpty()) {
                DateSection dateSection = new DateSection();
                dateSection.title = dateFormat.format(new Date(entry.getKey().timeInMillis));
                List<SheetCell> cells = new ArrayList<>();
                for (Category category : categories) {
                    SheetCell sheetCell = new SheetCell();
                    StringBuilder sb = new StringBuilder();
                    for (Reserve reserve : reserves) {
                        if (reserve.cate_id == category.id) {
                            sb.append(reserve.title).append("，");
                        }
                    }
                    if (sb.length() > 0) {
                        sheetCell.text = sb.substring(0, sb.length() - 1);
                    }
                    cells.add(sheetCell);
                }
                dateSection.cells = cells;

                sections.add(dateSection);
            }
        }
        adapter.setData(categoryList, sections);
        panel.notifyDataSetChanged();
    }
}
