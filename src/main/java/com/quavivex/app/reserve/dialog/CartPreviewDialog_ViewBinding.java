/*
 * Connects CartPreviewDialog to its inflated layout: the constructor looks up the product sheet,
 * cancel button and frame layout into the dialog's fields and wires the cancel and buy views to
 * the dialog's click methods, and unbind reverses all of it. The buy view gets only a click
 * handler, no field.
 */
package com.quavivex.app.reserve.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivex.app.reserve.R;
import com.quavivex.app.reserve.views.CustomFrameLayout;
import com.quavivex.app.reserve.views.sheet.CheckedProductSheet;

public class CartPreviewDialog_ViewBinding implements Unbinder {
  private CartPreviewDialog target;

  private View viewBtnCancel;

  private View viewBtnBuy;

  public CartPreviewDialog_ViewBinding(final CartPreviewDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field or method when the id is absent
    // or has the wrong class, so a layout change surfaces at bind time.
    target.productSheet = Utils.findRequiredViewAsType(source, R.id.productSheet, "field 'productSheet'", CheckedProductSheet.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClickCancelButton'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancelButton();
      }
    });
    target.customFrameLayout = Utils.findRequiredViewAsType(source, R.id.customFrameLayout, "field 'customFrameLayout'", CustomFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBuy, "method 'onClickBuyButton'");
    viewBtnBuy = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap on buy normally
    // runs onClickBuyButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBuyButton();
      }
    });
  }

  @Override
  public void unbind() {
    CartPreviewDialog target = this.target;
    // A second unbind throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productSheet = null;
    target.btnCancel = null;
    target.customFrameLayout = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the dialog reachable.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
