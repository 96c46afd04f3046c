/*
 * Shows a read-only preview of the products picked per date, closes itself after a countdown, and
 * lets the caller hook the buy button. newInstance stores the category list and date-to-products
 * map, initData passes both to the product sheet and starts a one-second ticker that relabels the
 * cancel button, and every touch reaching customFrameLayout restarts that ticker. Cancel, buy and
 * the end of the countdown all dismiss the dialog; buy then notifies an optional BuyListener, and
 * onDestroyView disposes the ticker.
 */
package com.quavivex.app.reserve.dialog;

import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivex.app.common.base.BaseDialogFragment;
import com.quavivex.app.reserve.R;
import com.quavivex.app.reserve.views.CustomFrameLayout;
import com.quavivex.app.reserve.views.sheet.CheckedProductSheet;
import com.quavivex.pay.common.database.model.Category;
import com.quavivex.pay.common.database.model.Product;
import com.quavivex.pay.common.views.datepick.CalendarDate;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CartPreviewDialog extends BaseDialogFragment {

    @BindView(R.id.btnCancel)
    TextView btnCancel;

    @BindView(R.id.productSheet)
    CheckedProductSheet productSheet;

    @BindView(R.id.customFrameLayout)
    CustomFrameLayout customFrameLayout;

    private List<Category> categories;
    private Map<CalendarDate, List<Product>> dateProducts;

    /**
     * Keeps both references as given; initData later hands them to the product sheet unchanged.
     */
    public static CartPreviewDialog newInstance(List<Category> categoryList, Map<CalendarDate, List<Product>> dateProducts) {
        CartPreviewDialog dialog = new CartPreviewDialog();
        dialog.categories = categoryList;
        dialog.dateProducts = dateProducts;
        return dialog;
    }

    @Override
    protected BaseDialogFragment.WindowConfig getWindowConfig(Point screenSize) {
        return null;
    }

    @Override
    protected boolean isOutsideCancelable() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cart_preview;
    }

    @Override
    protected void initListener() {
    }

    private Disposable countdown;

    // Closes the dialog after 60 seconds; touching the dialog restarts the countdown.
    private void startCountdown() {
        // Disposing any running ticker first keeps a single countdown alive; without it each touch
        // would add another ticker writing to the same button and dismissing on its own schedule.
        cancelCountdown();

        // interval(0, 1s) emits 0 at once, then 1, 2 and so on; take(60) stops after value 59, so
        // the label counts 60 down to 1 and completion follows right after the last tick, about 59
        // seconds in. Ticks are moved to the main thread because they set view text.
        countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        btnCancel.setText(String.format(Locale.CHINA, "关闭(%d)", 60 - aLong));
                    }
                }, new Consumer<Throwable>() {
                    // Errors are ignored here, so the label keeps its last number and no dismissal
                    // happens from this path.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        btnCancel.setText("关闭");

                        dismissDialog();
                    }
                });
    }

    /**
     * Does nothing when no ticker exists yet or it has already finished or been disposed.
     */
    private void cancelCountdown() {
        if (countdown != null && !countdown.isDisposed()) {
            countdown.dispose();
        }
    }

    @Override
    protected void initData() {
        productSheet.fillProducts(categories, dateProducts);
        startCountdown();
    }

    @Override
    protected void initView(View rootView) {
        // Each touch dispatched through the root frame layout disposes the current ticker and
        // starts a fresh 60-second one, so the auto-close needs a full minute without touches.
        customFrameLayout.setDispatchTouchEventListener(() -> {
            startCountdown();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticker once the view is torn down so later ticks or completion don't set text
        // on, or dismiss, a dialog whose views are gone.
        cancelCountdown();
    }

    @OnClick(R.id.btnCancel)
    public void onClickCancelButton() {
        dismissDialog();
    }

    @OnClick(R.id.btnBuy)
    public void onClickBuyButton() {
        // The dialog is dismissed before the listener runs; with no listener set, buy only closes
        // the preview.
        dismissDialog();
        if (buyListener != null) {
            buyListener.onBuy();
        }
    }

    private BuyListener buyListener;

    public void setBuyListener(BuyListener buyListener) {
        this.buyListener = buyListener;
    }

    public interface BuyListener {
        void onBuy();
    }
}
