/*
 * Prompts for a card swipe, tracks whether a card lookup is pending or done, and shows the
 * returned child profile and reservations. A caller checks hasQueried, calls markQuerying before
 * starting a lookup, then reports back through onQuerySuccess or onQueryFailed; both restart the
 * 60-second close ticker. Touches on customFrameLayout also restart it, and onDestroyView disposes
 * it. The swipe prompt and the no-reservation notice are also sent to ReportManager.
 */
package com.quavivex.app.reserve.dialog;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lib.core.common.util.StringUtil;
import lib.core.common.util.ToastUtil;
import lib.core.service.report.ReportManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivex.app.common.base.BaseDialogFragment;
import com.quavivex.app.reserve.R;
import com.quavivex.app.reserve.model.QueryCardZipResponse;
import com.quavivex.app.reserve.views.CustomFrameLayout;
import com.quavivex.app.reserve.views.sheet.CheckedProductSheet;
import com.quavivex.lib.imageloader.ImageLoader;
import com.quavivex.pay.common.database.model.Category;
import com.quavivex.pay.common.model.Baby;
import com.quavivex.pay.common.model.Reserve;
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

public class QueryCardDialog extends BaseDialogFragment{
    public static final String TAG = QueryCardDialog.class.getName();

    @BindView(R.id.productSheet)
    CheckedProductSheet productSheet;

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
     * Starts as UNQUERY; only markQuerying, onQuerySuccess and onQueryFailed change it.
     */
    private QueryState state = QueryState.UNQUERY;

    public enum QueryState{
        QUERYING, UNQUERY, SUCCESS, FAIL
    }

    @Override
    protected BaseDialogFragment.WindowConfig getWindowConfig(Point screenSize) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_query_card;
    }

    @Override
    protected void initListener() {

    }

    private Disposable countdown;

    // Closes the dialog after 60 seconds; touching the dialog restarts the countdown.
    private void startCountdown(){
        // Dispose first so at most one ticker runs and an older one cannot keep writing the label
        // or dismiss early.
        cancelCountdown();

        // Tick n is shown as 60 - n, so the label runs 60, 59, down to 1; take(60) ends after
        // value 59 and the completion action resets the label and dismisses.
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
        startCountdown();
    }

    @Override
    protected void initView(View rootView) {
        tvPayState.setText("请刷卡...");
        ReportManager.getInstance().report("请刷学生卡");

        // Any touch restarts the full 60 seconds whatever the state, unlike the pay dialog, which
        // skips this while paying.
        customFrameLayout.setDispatchTouchEventListener(() -> {
            startCountdown();
        });
    }

    /**
     * True for QUERYING and SUCCESS. After a failure the next swipe queries again.
     */
    public boolean hasQueried() {
        // A successful lookup stays true for the life of the dialog, since nothing moves SUCCESS
        // back.
        return state != QueryState.UNQUERY && state != QueryState.FAIL;
    }

    /**
     * Setting FAIL makes hasQueried false again; restarting the ticker gives the user a fresh
     * minute to swipe once more.
     */
    public void onQueryFailed(String message){
        state = QueryState.FAIL;
        startCountdown();
        tvPayState.setText("查询失败,请刷卡重试");
        ToastUtil.show("查询失败:" + message);
    }

    /**
     * cardZipResponse and its dateReserveMap must be non-null, as the map is read unconditionally
     * below. A null baby leaves the name, class, balance and photo views untouched.
     */
    public void onQuerySuccess(List<Category> categories, QueryCardZipResponse cardZipResponse) {
        state = QueryState.SUCCESS;
        Baby baby = cardZipResponse.baby;

        tvPayState.setText("查询成功");
        // The ticker restarts before the views fill in, so the minute counts from when the result
        // arrived.
        startCountdown();

        if (baby != null) {
            tvBabyName.setText(StringUtil.nullToEmpty(baby.name));
            tvClassName.setText(StringUtil.nullToEmpty(baby.cname));
            tvBalance.setText(String.valueOf(baby.balance));

            ImageLoader.loadImageInFragment(QueryCardDialog.this, baby.head, ivHead, R.drawable.pic_circle_head);
        }

        productSheet.fillReserves(categories, cardZipResponse.dateReserveMap);

        // Stops at the first date with a non-null, non-empty list. For {d1: [], d2: null} the flag
        // stays false and the no-reservation notice is reported and toasted; {d1: [], d2: [r]}
        // finds r and shows nothing extra. An empty map also counts as no reservation.
        boolean hasReserve = false;
        for (Map.Entry<CalendarDate, List<Reserve>> entry : cardZipResponse.dateReserveMap.entrySet()) {
            List<Reserve> reserves = entry.getValue();
            if (reserves != null && !reserves.isEmpty()) {
                hasReserve = true;
                break;
            }
        }
        if (!hasReserve) {
            ReportManager.getInstance().report("查询不到预定记录");
            ToastUtil.show("查询不到预定记录");
        }
    }

    /**
     * Only changes state; unlike onPaying in the pay dialog it does not stop the ticker.
     */
    public void markQuerying() {
        state = QueryState.QUERYING;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here keeps ticks and completion from touching btnCancel or dismissing after
        // the view is destroyed.
        cancelCountdown();
    }

    @OnClick(R.id.btnCancel)
    public void onClickCancelButton(){
        dismissDialog();
    }

}
