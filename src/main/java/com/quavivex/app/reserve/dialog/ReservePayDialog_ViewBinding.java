/*
 * Binds the views of the pay dialog's layout into the ReservePayDialog's fields and wires up its
 * cancel button, then undoes all of this on unbind. The constructor finds each required view by id
 * under the given root and casts it to the field's type, so a missing or wrongly typed view fails
 * at bind time rather than later. unbind may run only once, and afterwards the dialog holds no
 * view references.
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

public class ReservePayDialog_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a second unbind call is detected.
   */
  private ReservePayDialog target;

  /**
   * Kept apart from target.btnCancel so the click listener can still be removed after the dialog's
   * fields have been nulled.
   */
  private View btnCancelView;

  public ReservePayDialog_ViewBinding(ReservePayDialog target, View source) {
    this.target = target;

    View view;
    target.productSheet = Utils.findRequiredViewAsType(source, R.id.productSheet, "field 'productSheet'", CheckedProductSheet.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvBabyName = Utils.findRequiredViewAsType(source, R.id.tvBabyName, "field 'tvBabyName'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tvPayState, "field 'tvPayState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClickCancelButton'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a burst of taps
    // reaches onClickCancelButton once instead of several times.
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
    ReservePayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productSheet = null;
    target.tvOrderAmount = null;
    target.ivHead = null;
    target.tvBabyName = null;
    target.tvClassName = null;
    target.tvBalance = null;
    target.tvPayState = null;
    target.btnCancel = null;
    target.customFrameLayout = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
