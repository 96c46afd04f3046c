/*
 * Runs the card-payment screen for a reservation order: it lists the chosen products per date,
 * shows their total, then reflects the payment outcome with the payer's profile. Callers drive it
 * by checking hasPayStarted, calling onPaying when a payment begins, and finishing with
 * onPayResult or onPayFailed. The shared payState decides whether touches on customFrameLayout may
 * restart the 60-second close ticker; onPaying stops that ticker so the dialog stays open during
 * payment, and onPayResult restarts it.
 */
package com.quavivex.app.reserve.dialog;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lib.core.common.util.StringUtil;
import lib.core.service.report.ReportManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivex.app.common.base.BaseDialogFragment;
import com.quavivex.app.reserve.R;
import com.quavivex.app.reserve.views.CustomFrameLayout;
import com.quavivex.app.reserve.views.sheet.CheckedProductSheet;
import com.quavivex.http.Result;
import com.quavivex.lib.imageloader.ImageLoader;
import com.quavivex.pay.common.constant.PayState;
import com.quavivex.pay.common.database.model.Category;
import com.quavivex.pay.common.database.model.Product;
import com.quavivex.pay.common.model.Baby;
import com.quavivex.pay.common.views.datepick.CalendarDate;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ReservePayDialog extends BaseDialogFragment {

    public static final String TAG = ReservePayDialog.class.getName();

    @BindView(R.id.productSheet)
    CheckedProductSheet productSheet;

    @BindView(R.id.tvOrderAmount)
    TextView tvOrderAmount;

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvBabyName)
    TextView tvBabyName;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvBalance)
    TextView tvBalance;

    @BindView(R.id.tvPayState)
    TextView tvPayState;

    @BindView(R.id.btnCancel)
    TextView btnCancel;

    @BindView(R.id.customFrameLayout)
    CustomFrameLayout customFrameLayout;

    /**
     * UNPAY at start and after onPayFailed; PAYING from onPaying; PAYED only from a successful
     * onPayResult.
     */
    private PayState payState = PayState.UNPAY;

    private List<Category> categories;
    private Map<CalendarDate, List<Product>> dateProducts;

    /**
     * Each price goes through String.valueOf into BigDecimal, so a floating value such as 0.1
     * becomes exactly 0.1 rather than its binary expansion. Example: prices 3.5, 2.25 and 1.005
     * sum to 6.7550 at scale 4, and HALF_UP rounding gives 6.76; an empty map gives 0.00. Every
     * list in dateProducts must be non-null.
     */
    private String calculateTotal(){
        BigDecimal total = new BigDecimal("0").setScale(4, BigDecimal.ROUND_HALF_UP);
        for(Map.Entry<CalendarDate, List<Product>> entry : dateProducts.entrySet()){
            for(Product product : entry.getValue()){
                total = total.add(new BigDecimal(String.valueOf(product.price)));
            }
        }


        return total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Keeps both references as given; initView totals them and initData hands them to the product
     * sheet.
     */
    public static ReservePayDialog newInstance(List<Category> categoryList, Map<CalendarDate, List<Product>> dateProducts) {
        ReservePayDialog dialog = new ReservePayDialog();
        dialog.categories = categoryList;
        dialog.dateProducts = dateProducts;
        return dialog;
    }

    @Override
    protected BaseDialogFragment.WindowConfig getWindowConfig(Point screenSize) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reserve_pay;
    }

    @Override
    protected void initListener() {

    }

    private Disposable countdown;

    // Closes the dialog after 60 seconds; touching the dialog restarts the countdown, except while
    // paying.
    private void startCountdown(){
        // Replaces any running ticker so only one writes the label, and the count starts again at
        // 60.
        cancelCountdown();

        // Tick n shows 60 - n: 60 at once and 1 after about 59 s, then take(60) completes and the
        // action resets the label and dismisses.
        countdown = Observable.interval(0,1, TimeUnit.SECONDS)
                .take(60)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        btnCancel.setText(String.format(Locale.CHINA,"关闭(%d)",60-aLong));
                    }
                }, new Consumer<Throwable>() {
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

    private void cancelCountdown(){
        if(countdown != null && !countdown.isDisposed()){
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
        tvPayState.setText("请刷卡...");
        ReportManager.getInstance().report("请刷学生卡");

        customFrameLayout.setDispatchTouchEventListener(() -> {
            // While PAYING the ticker stays stopped by onPaying, so touches must not revive it and
            // close the dialog mid-payment.
            if (payState != PayState.PAYING) {
                startCountdown();
            }
        });

        // Computed once when the view is built; later changes to dateProducts do not update the
        // shown amount.
        String total = calculateTotal();
        tvOrderAmount.setText(total);
    }

    public boolean hasPayStarted(){
        // True for PAYING and PAYED; only onPayFailed puts it back to false.
        return payState != PayState.UNPAY;
    }

    /**
     * Back to UNPAY so hasPayStarted is false and a new swipe may pay. The ticker is not restarted
     * here, so after onPaying it stays stopped until the next touch restarts it.
     */
    public void onPayFailed(){
        payState = PayState.UNPAY;
        ReportManager.getInstance().report("付款失败");
        tvPayState.setText("付款失败,请刷卡重新支付");
    }

    /**
     * baby may be null, leaving the profile views as they were; a null result makes isSuccess
     * throw, and that exception is caught and only printed. The balance is shown with two
     * decimals, so 12.5 becomes 12.50 plus the currency sign.
     */
    public void onPayResult(Baby baby, Result result){
        try{
            if(baby != null){
                tvBabyName.setText(baby.name);
                tvClassName.setText(baby.cname);
                tvBalance.setText(String.format(Locale.CHINA, "%.2f元", baby.balance));

                ImageLoader.loadImageInFragment(this, baby.head, ivHead, R.drawable.pic_circle_head);
            }

            if(result.isSuccess()){
                payState = PayState.PAYED;
                tvPayState.setText("付款成功");

                ReportManager.getInstance().report("预定成功");
            } else {
                tvPayState.setText("付款失败,请刷卡重新支付");
                ReportManager.getInstance().report("付款失败");
                // The server message is reported only when it is non-empty, after the generic
                // failure report.
                if(!StringUtil.isEmpty(result.getMessage())){
                    ReportManager.getInstance().report(result.getMessage());
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // Runs on success, failure and caught exceptions alike, so the dialog gets a fresh
            // minute before auto-closing after every result.
            startCountdown();
        }
    }

    public void onPaying(){
        // Stopping the ticker, together with the touch check in initView, keeps the dialog from
        // auto-closing while payment is in progress.
        payState = PayState.PAYING;
        cancelCountdown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelCountdown();
    }

    @OnClick(R.id.btnCancel)
    public void onClickCancelButton(){
        dismissDialog();
    }
}
