/*
 * Builds a scrolling row of day cells from the current date, keeps one day checked, and stores
 * product selections per day, keyed by whichever day is checked when a product is added or
 * removed. refreshDates fills dates and the cells in the same loop order, so child i of dayRow
 * stands for dates.get(i), and checkDate relies on that to set the selected state. The product
 * methods act only on checkedDate, while the total count and the returned map cover every day.
 */
package com.quavivex.pay.common.views.datepick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivex.pay.common.R;
import com.quavivex.pay.common.database.model.Category;
import com.quavivex.pay.common.database.model.Product;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * A row of the days that can be reserved: tomorrow and the 12 days after it (today is left out).
 * One day is checked at a time; the products checked for each day are kept here, ordered by day.
 */
public class DatePickWithoutTodayView extends HorizontalScrollView {

    /**
     * Counting starts at tomorrow, so 13 days run from one day ahead through thirteen days ahead.
     */
    private static final int DAY_COUNT = 13;

    private final LinearLayout dayRow;
    private final List<CalendarDate> dates = new ArrayList<>();
    /**
     * A TreeMap without a comparator orders its keys by CalendarDate's natural ordering, so
     * CalendarDate must be Comparable or the first put throws ClassCastException.
     */
    private final Map<CalendarDate, List<Product>> dateCheckedProducts = new TreeMap<>();
    private CalendarDate checkedDate;
    private OnDateChangedListener listener;

    public DatePickWithoutTodayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dayRow = new LinearLayout(context);
        addView(dayRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // dayRow must already be assigned because refreshDates adds cells to it; no listener
        // exists yet, so this first check reaches nobody.
        refreshDates();
    }

    /**
     * Rebuilds the days from the current date. The checked day stays checked while it is still
     * listed, else the first day is checked; the listener hears the checked day either way.
     */
    public void refreshDates() {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        SimpleDateFormat labelFormat = new SimpleDateFormat("MM-dd\nEEEE", Locale.CHINA);
        dates.clear();
        // The Calendar starts at the current moment, so each timeInMillis keeps today's time of
        // day and only the date moves.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        for (int i = 0; i < DAY_COUNT; i++) {
            // The day is added before it is read, so index 0 is tomorrow and today never appears.
            calendar.add(Calendar.DATE, 1);
            CalendarDate date = new CalendarDate();
            date.timeInMillis = calendar.getTimeInMillis();
            date.date = dayFormat.format(calendar.getTime());
            // Because yyyyMMdd puts year, month and day in falling order of weight, these
            // eight-digit numbers rise in calendar order.
            date.dateNumber = Integer.parseInt(date.date);
            // The label pattern holds a newline, so each cell shows month-day on one line and the
            // weekday name on the next.
            date.label = labelFormat.format(calendar.getTime());
            dates.add(date);
        }
        // Old cells are dropped so the children again match the freshly built dates one to one.
        dayRow.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (CalendarDate date : dates) {
            TextView dayView = new TextView(getContext());
            dayView.setText(date.label);
            dayView.setGravity(Gravity.CENTER);
            dayView.setBackgroundResource(R.drawable.bg_day);
            dayView.setTextColor(getResources().getColorStateList(R.color.text_day));
            dayView.setOnClickListener(v -> checkDate(date));
            // Width is 88 dp converted to pixels, e.g. density 2.0 gives 176 px; the height fills
            // the row.
            dayRow.addView(dayView, new LinearLayout.LayoutParams((int) (88 * density),
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // contains uses CalendarDate.equals, so a checked day from before the rebuild matches its
        // fresh counterpart if it is still listed, else tomorrow is checked.
        checkDate(dates.contains(checkedDate) ? checkedDate : dates.get(0));
    }

    private void checkDate(CalendarDate date) {
        // Swaps in the instance held in dates; a date that is not listed gives indexOf -1, and get
        // then throws.
        checkedDate = dates.get(dates.indexOf(date));
        for (int i = 0; i < dates.size(); i++) {
            // Exactly the cell whose date equals checkedDate is marked selected, and every other
            // cell is cleared.
            dayRow.getChildAt(i).setSelected(dates.get(i).equals(checkedDate));
        }
        // Fires even when the same day is checked again, and on every refreshDates.
        if (listener != null) {
            listener.onDateChanged(checkedDate);
        }
    }

    public CalendarDate getCheckedDate() {
        return checkedDate;
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live map, so a caller's changes show up here and in the total count.
     */
    public Map<CalendarDate, List<Product>> getDateCheckedProducts() {
        return dateCheckedProducts;
    }

    /**
     * Whether the product is checked on the checked day.
     */
    public boolean containsProduct(Product product) {
        List<Product> products = dateCheckedProducts.get(checkedDate);
        // A day without an entry reads as unchecked for every product.
        return products != null && products.contains(product);
    }

    /**
     * Checks the product on the checked day and records its category, by which the cart sheet
     * groups it.
     */
    public void addCheckedProduct(Product product, Category category) {
        // The product object itself is changed, so the category id stays with it wherever else it
        // is referenced.
        product.categoryId = category.id;
        List<Product> products = dateCheckedProducts.get(checkedDate);
        if (products == null) {
            products = new ArrayList<>();
            dateCheckedProducts.put(checkedDate, products);
        }
        // Product.equals decides duplicates, so adding an equal product twice on one day keeps a
        // single entry.
        if (!products.contains(product)) {
            products.add(product);
        }
    }

    public void removeCheckedProduct(Product product) {
        List<Product> products = dateCheckedProducts.get(checkedDate);
        if (products != null) {
            products.remove(product);
            // Empty lists are removed, so each key left in the map has at least one product.
            if (products.isEmpty()) {
                dateCheckedProducts.remove(checkedDate);
            }
        }
    }

    public void clearCheckedProducts() {
        dateCheckedProducts.clear();
    }

    public int getCheckedProductTotalCount() {
        int count = 0;
        // Sums over every day, so the same product checked on two days counts twice.
        for (List<Product> products : dateCheckedProducts.values()) {
            count += products.size();
        }
        return count;
    }

    public interface OnDateChangedListener {
        void onDateChanged(CalendarDate checkedDate);
    }
}
