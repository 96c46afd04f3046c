/*
 * Binds QueryCardDialog's fields to views in the given layout and routes cancel clicks to
 * onClickCancelButton; unbind undoes the bindings. The constructor fills eight view fields, of
 * which only the cancel button also gets a listener, and unbind nulls those same eight fields and
 * detaches that listener.
 */
package com.quavivex.app.reserve.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavivex.app.reserve.R;
import com.quavivex.app.reserve.views.CustomFrameLayout;
import com.quavivex.app.reserve.views.sheet.CheckedProductSheet;

public class QueryCardDialog_ViewBinding implements Unbinder {
  private QueryCardDialog target;

  private View viewBtnCancel;

  public QueryCardDialog_ViewBinding(final QueryCardDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the expected class, with the
    // quoted description naming the field in the message.
    target.productSheet = Utils.findRequiredViewAsType(source, R.id.productSheet, "field 'productSheet'", CheckedProductSheet.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvBabyName = Utils.findRequiredViewAsType(source, R.id.tvBabyName, "field 'tvBabyName'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tvPayState, "field 'tvPayState'", TextView.class);
    // The cancel view is fetched once and used both as the field and as the click source, and kept
    // in viewBtnCancel so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClickCancelButton'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    // Debounced, so a burst of taps normally reaches onClickCancelButton once rather than calling
    // dismissDialog repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancelButton();
      }
    });
    target.customFrameLayout = Utils.findRequiredViewAsType(source, R.id.customFrameLayout, "field 'customFrameLayout'", CustomFrameLayout.class);
  }

  @Override
  public void unbind() {
    QueryCardDialog target = this.target;
    // Calling unbind twice throws because target is cleared on the first pass; nulling the fields
    // afterwards lets the dialog drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productSheet = null;
    target.ivHead = null;
    target.tvBabyName = null;
    target.tvClassName = null;
    target.tvBalance = null;
    target.tvPayState = null;
    target.btnCancel = null;
    target.customFrameLayout = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
