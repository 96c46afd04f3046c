/*
 * Connects a MainActivity_v2 to its layout. The constructor finds six views by id and stores them
 * in the activity's fields. It then puts click listeners on four views, and each listener calls
 * one of the activity's click methods. The clickable views are kept here so that unbind() can
 * remove their listeners, and unbind() may run only once per binding.
 */
package com.quavivex.app.reserve.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivex.app.common.view.HeadBar;
import com.quavivex.app.reserve.R;
import com.quavivex.pay.common.views.datepick.DatePickWithoutTodayView;

public class MainActivity_v2_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind(); null means the binding has been cleared.
     */
    private MainActivity_v2 target;

    private View queryButton;
    private View clearCartButton;
    private View cartView;
    private View buyButton;

    public MainActivity_v2_ViewBinding(MainActivity_v2 target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type, so a layout mismatch shows up at bind time.
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerView.class);
        target.rvLeftMenu = Utils.findRequiredViewAsType(source, R.id.rvLeftMenu, "field 'rvLeftMenu'", RecyclerView.class);
        target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tvCartCount, "field 'tvCartCount'", TextView.class);
        target.headBar = Utils.findRequiredViewAsType(source, R.id.headBar, "field 'headBar'", HeadBar.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
        target.datePickView = Utils.findRequiredViewAsType(source, R.id.datePickView, "field 'datePickView'", DatePickWithoutTodayView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tvQueryCard, "method 'clickQueryButton'");
        queryButton = view;
        // The debouncing listener drops rapid repeat clicks before it forwards doClick to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickQueryButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvClearCart, "method 'clickClearCartButton'");
        clearCartButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClearCartButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCart, "method 'clickCartView'");
        cartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCartView();
            }
        });
        // This is the same view as the tvOrderAmount field above, so tapping the order amount acts
        // as the buy button.
        view = Utils.findRequiredView(source, R.id.tvOrderAmount, "method 'clickBuyButton'");
        buyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBuyButton();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity_v2 target = this.target;
        // A second unbind() call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProducts = null;
        target.rvLeftMenu = null;
        target.tvCartCount = null;
        target.headBar = null;
        target.tvOrderAmount = null;
        target.datePickView = null;

        // Clearing the listeners removes the anonymous classes that reference the activity, so the
        // views no longer keep it reachable.
        queryButton.setOnClickListener(null);
        queryButton = null;
        clearCartButton.setOnClickListener(null);
        clearCartButton = null;
        cartView.setOnClickListener(null);
        cartView = null;
        buyButton.setOnClickListener(null);
        buyButton = null;
    }
}
