/*
 * Main ordering screen: polls the home endpoint for categories and their products, lets the user
 * check products per date into a cart held by the date picker, and pays or looks up reserves when
 * a card is swiped. Swipes arrive as EventBus events on a background thread and are moved to the
 * UI thread, where whichever dialog is open decides the action: the pay dialog builds and submits
 * a purchase, the query dialog starts a fourteen-day reserve lookup. The cart is kept in two
 * places, the picker's date-to-products map and each Category's mDateCheckedProductMap, which the
 * product click handler and resetCart change together. Lists, selection and dialog fields are
 * updated from main-thread callbacks.
 */
package com.quavivex.app.reserve.ui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.core.common.bus.EventBusHelper;
import lib.core.common.event.card.SwipeCardEvent;
import lib.core.common.util.StringUtil;
import lib.core.common.util.ToastUtil;
import lib.core.service.report.ReportManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavivex.app.common.BaseApplication;
import com.quavivex.app.common.view.HeadBar;
import com.quavivex.app.reserve.CategoryAdapter;
import com.quavivex.app.reserve.R;
import com.quavivex.app.reserve.product.ProductAdapter;
import com.quavivex.app.reserve.dialog.CartPreviewDialog;
import com.quavivex.app.reserve.dialog.QueryCardDialog;
import com.quavivex.app.reserve.dialog.ReservePayDialog;
import com.quavivex.app.reserve.model.QueryCardZipResponse;
import com.quavivex.app.reserve.model.ReserveFindResponse;
import com.quavivex.app.reserve.network.LoginRetryObserver;
import com.quavivex.http.Result;
import com.quavivex.app.common.fragment.ProgressDialogFragment;
import com.quavivex.pay.common.database.model.Category;
import com.quavivex.pay.common.database.model.Product;
import com.quavivex.pay.common.http.HttpHelper;
import com.quavivex.pay.common.model.Baby;
import com.quavivex.pay.common.model.Buy;
import com.quavivex.pay.common.model.Goods;
import com.quavivex.pay.common.views.datepick.CalendarDate;
import com.quavivex.pay.common.views.datepick.DatePickWithoutTodayView;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity_v2 extends ReserveBaseActivity {

    private final List<Product> products = new ArrayList<>();    //当前分类的商品
    private final List<Category> categories = new ArrayList<>();    //商品分类
    private Category selectedCategory = null;    //所选分类
    /**
     * Guards startProductPolling so only one interval subscription runs; only that subscription's
     * onError sets it back to false.
     */
    private boolean polling = false;
    private final Random random = new Random();
    /**
     * Produces the eight-digit yyyyMMdd day string that fetchReservesByDay uses as label, date,
     * request parameter and dateNumber.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    /**
     * Reused for every card query: queryReserves clears it, then each day's reply is added to it.
     */
    private QueryCardZipResponse reserveResponse = new QueryCardZipResponse();
    /**
     * Counts failed day requests since the last successful one in a reserve lookup; reaching
     * maxRetryCount ends the lookup.
     */
    private int failCount = 0;
    private int maxRetryCount = 10;
    /**
     * Time of the last Back press that armed exit, for the two-second double-press check.
     */
    private long lastBackPressTime = 0L;
    @BindView(R.id.tvCartCount)
    TextView tvCartCount;
    @BindView(R.id.tvOrderAmount)
    TextView tvOrderAmount;
    @BindView(R.id.rvLeftMenu)
    RecyclerView rvLeftMenu;
    @BindView(R.id.rvProducts)
    RecyclerView rvProducts;
    @BindView(R.id.datePickView)        //可选日期
    DatePickWithoutTodayView datePickView;
    @BindView(R.id.headBar)
    HeadBar headBar;

    private QueryCardDialog queryCardDialog;
    private ReservePayDialog payDialog;
    private ProgressDialogFragment progressDialog;
    private ProductAdapter productAdapter;
    private CategoryAdapter categoryAdapter;

    private void showToastRes(int resId) {
        showToast(getString(resId));
    }

    /**
     * Every toast shown through here is also sent to ReportManager; direct ToastUtil.show calls
     * elsewhere are not reported.
     */
    private void showToast(String message) {
        ToastUtil.show(message);
        ReportManager.getInstance().report(message);
    }

    private void showPayDialog() {
        // A new dialog each time, built from the current categories and the picker's
        // checked-products map; the swipe handler and submitBuy reach it through payDialog.
        payDialog = ReservePayDialog.newInstance(categories, datePickView.getDateCheckedProducts());
        payDialog.show(getSupportFragmentManager(), ReservePayDialog.TAG);
    }

    private void showProgressDialog() {
        // Dismisses the previous progress dialog first, so repeated queries do not stack them.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialogFragment.newInstance("正在查询...");
        progressDialog.show(getSupportFragmentManager(), "dialogFragment");
    }

    private void showQueryCardDialog() {
        // Each press replaces queryCardDialog with a fresh dialog, so the swipe handler checks the
        // newest one's state.
        queryCardDialog = new QueryCardDialog();
        queryCardDialog.show(getSupportFragmentManager(), QueryCardDialog.TAG);
    }

    private void startProductPolling(long intervalMinute) {
        // The picker's dates are refreshed on every call, even when polling is already running and
        // the call returns early.
        datePickView.refreshDates();

        if (polling) {
            return;
        }
        polling = true;

        // interval emits first after intervalMinute minutes, then every ten minutes: called with 0
        // it fetches at once, then at 10 and 20 minutes; after an error, restarting with 1 fetches
        // at 1, 11, 21. Each tick fetches home data with the current token on the IO scheduler. An
        // error ends the interval, which is why onError clears the flag before restarting.
        Observable
                .interval(intervalMinute, 10L, TimeUnit.MINUTES)
                .observeOn(Schedulers.io())
                .flatMap(tick -> HttpHelper.home(BaseApplication.token))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginRetryObserver(this, "正在获取商品...") {
                    @Override
                    protected void onResult(Result result) {
                        handleProductResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        polling = false;
                        startProductPolling(1L);
                    }
                });
    }

    /**
     * Builds one Goods per checked product per date, each with number 1, isDraw 0 and the date
     * string as bookingDate; dates with a null or empty list add nothing. Two products on one day
     * and one on another give three goods.
     */
    private Buy buildBuyRequest(String cardNumber) {
        Buy buy = new Buy();
        buy.card = cardNumber;
        buy.buy_id = generateBuyId();
        buy.goods = new ArrayList<>();

        for (Map.Entry<CalendarDate, List<Product>> entry : datePickView.getDateCheckedProducts().entrySet()) {
            List<Product> productList = entry.getValue();
            if (productList == null || productList.isEmpty()) {
                continue;
            }
            //商品选择的时间
            for (Product product : productList) {
                Goods goods = new Goods();
                goods.productId = product.id;
                goods.number = 1;
                goods.isDraw = 0;
                goods.bookingDate = entry.getKey().date;
                buy.goods.add(goods);
            }
        }
        return buy;
    }

    private void submitBuy(Buy buy) {
        // payDialog is read when the reply arrives, so it must still be the dialog that started
        // this payment.
        HttpHelper.buy(BaseApplication.token, buy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginRetryObserver(this, "正在付款...") {
                    @Override
                    protected void onResult(Result result) {
                        try {
                            Baby baby = JSON.parseObject(result.getData(), Baby.class);
                            payDialog.onPayResult(baby, result);
                        } catch (Exception e) {
                            ToastUtil.show("数据解析错误");
                            log.error("Pay result parser exception: ", e);
                        } finally {
                            // In finally, so the cart empties whether parsing the pay result
                            // succeeded or failed.
                            resetCart();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a request error the cart is kept and the dialog is only told the
                        // payment failed.
                        payDialog.onPayFailed();
                    }
                });
    }

    //重置购物车为初始状态
    private void resetCart() {
        // Clears both copies of the cart, the picker's map and each category's map, then redraws
        // both lists and the cart count.
        datePickView.clearCheckedProducts();
        for (Category category : categories) {
            category.mDateCheckedProductMap.clear();
        }
        categoryAdapter.notifyDataSetChanged();
        productAdapter.notifyDataSetChanged();
        tvCartCount.setText(String.valueOf(datePickView.getCheckedProductTotalCount()));
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Unix time in seconds followed by six random digits; a ten-digit seconds value gives a
     * sixteen-digit id, and two ids made in the same second differ only in the random digits.
     */
    private String generateBuyId() {
        StringBuilder buyId = new StringBuilder();
        buyId.append(System.currentTimeMillis() / 1000);
        for (int i = 0; i < 6; i++) {
            buyId.append(random.nextInt(10));
        }
        return buyId.toString();
    }

    /**
     * Empties the product grid at once, then reads categories from the "categorys" key; data
     * without that key leaves the grid empty and the old categories and selection in place. An
     * empty category list also resets the cart and clears the selection. Any parse error,
     * including null data, is logged and leaves the grid empty.
     */
    private void handleProductResult(Result result) {
        products.clear();
        productAdapter.notifyDataSetChanged();
        try {
            JSONObject object = JSON.parseObject(result.getData());
            if (object.containsKey("categorys")) {
                List<Category> categoryList = JSON.parseArray(object.getString("categorys"), Category.class);
                if (categoryList == null || categoryList.isEmpty()) {
                    ToastUtil.show("暂无可预定商品");

                    resetCart();
                    categories.clear();
                    selectedCategory = null;
                    productAdapter.notifyDataSetChanged();
                    categoryAdapter.notifyDataSetChanged();
                } else {
                    //同步本地已缓存的分类商品映射
                    for (Category category : categoryList) {
                        // indexOf matches a refreshed category to its old copy through
                        // Category.equals; a matched one takes over the old map, so the user's
                        // checked products survive the refresh.
                        int index = categories.indexOf(category);
                        if (index != -1) {
                            category.mDateCheckedProductMap = categories.get(index).mDateCheckedProductMap;
                        }
                    }
                    categories.clear();
                    categories.addAll(categoryList);
                    categoryAdapter.notifyDataSetChanged();

                    // Keeps the user's category, as its refreshed copy, if it still exists,
                    // otherwise takes the first. categoryList is non-empty here, so index 0 exists.
                    if (selectedCategory != null && categories.contains(selectedCategory)) {
                        selectCategory(categories.get(categories.indexOf(selectedCategory)));
                    } else {
                        selectCategory(categories.get(0));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.error(">>>>>>handleGetProductResult: " + e.getMessage());
        }
    }

    /**
     * Debug dump of the cart: one line per date listing id and title of each checked product.
     */
    private void logCheckedProducts() {
        StringBuilder builder = new StringBuilder();
        Map<CalendarDate, List<Product>> map = datePickView.getDateCheckedProducts();
        for (Map.Entry<CalendarDate, List<Product>> entry : map.entrySet()) {
            builder.append(entry.getKey());
            builder.append(":");
            List<Product> list = entry.getValue();
            for (Product product : list) {
                builder.append("product=[id=");
                builder.append(product.id);
                builder.append(",");
                builder.append("name=");
                builder.append(product.title);
                builder.append("]");
                builder.append(", ");
            }
            builder.append("\n");
        }
        log.debug(">>>>>\n" + builder.toString());
    }

    /**
     * Blank card numbers are ignored; otherwise the shared response is cleared, a progress dialog
     * shown, and days are fetched one after another starting with today.
     */
    private void queryReserves(String cardNumber) {
        if (StringUtil.isEmpty(cardNumber)) {
            return;
        }
        reserveResponse.clear();
        showProgressDialog();
        fetchReservesByDay(cardNumber, 0);
    }

    /**
     * Fetches the reserves for today plus dayOffset days and, on success, chains to the next
     * offset until 13, so offsets 0 to 13 cover fourteen days before the dialog receives the full
     * map. Requests run one at a time, so each day's result is stored before the next begins.
     */
    private void fetchReservesByDay(final String cardNumber, final int dayOffset) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.add(Calendar.DATE, dayOffset);
        String dateString = dateFormat.format(calendar.getTime());
        final CalendarDate date = new CalendarDate();
        date.timeInMillis = calendar.getTime().getTime();
        date.label = dateString;
        date.date = dateString;
        // Same yyyyMMdd digits as an int.
        date.dateNumber = Integer.parseInt(dateString);
        calendar.clear();

        HttpHelper.reserveFind(cardNumber, BaseApplication.token, date.date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginRetryObserver() {
                    @Override
                    protected void onResult(Result result) {
                        try {
                            failCount = 0;
                            ReserveFindResponse response = JSON.parseObject(result.getData(), ReserveFindResponse.class);
                            // The baby comes from the first day whose reply carries a non-null
                            // one; later days cannot replace it.
                            if (reserveResponse.baby == null) {
                                reserveResponse.baby = response.baby;
                            }
                            // Each day's new CalendarDate is a map key, so the TreeMap orders
                            // entries by CalendarDate's ordering.
                            reserveResponse.dateReserveMap.put(date, response.reserves);

                            if (dayOffset < 13) {
                                fetchReservesByDay(cardNumber, dayOffset + 1);
                            } else {
                                queryCardDialog.onQuerySuccess(categories, reserveResponse);
                                dismissProgressDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                            ToastUtil.show("数据解析出错");
                            dismissProgressDialog();
                            // A parse error stops the chain; the dialog is told only if it is
                            // still showing.
                            if (queryCardDialog.isShowing()) {
                                queryCardDialog.onQueryFailed("数据解析出错");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        failCount++;
                        // With maxRetryCount 10, nine failures retry the same day; the tenth
                        // without a success in between resets the count and ends the lookup with
                        // the error message.
                        if (failCount >= maxRetryCount) {
                            failCount = 0;
                            dismissProgressDialog();
                            queryCardDialog.onQueryFailed(e.getMessage());
                            return;
                        }
                        fetchReservesByDay(cardNumber, dayOffset);  //同一个日期重新发起
                    }
                });
    }

    /**
     * Sets and shows the selection and swaps in that category's products; a category with no
     * products gives a toast and an empty grid.
     */
    private void selectCategory(Category category) {
        selectedCategory = category;
        categoryAdapter.setSelectedCategory(selectedCategory);

        products.clear();

        final List<Product> productList = selectedCategory.products;
        if (productList == null || productList.isEmpty()) {
            ToastUtil.show("暂无可预定商品");
        } else {
            products.addAll(selectedCategory.products);
        }
        productAdapter.notifyDataSetChanged();
    }

    private void showCartPreview() {
        CartPreviewDialog dialog =
                CartPreviewDialog.newInstance(categories, datePickView.getDateCheckedProducts());
        // The preview's buy action opens the same pay dialog as the order button.
        dialog.setBuyListener(() -> showPayDialog());
        dialog.show(getSupportFragmentManager(), "cartPreviewDialog");
    }

    private void showClearCartConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示信息");
        builder.setMessage("确定要清空购物车吗？");
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        // Only the confirm button clears the cart; cancelling or tapping outside keeps it.
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            resetCart();
        });
        builder.setCancelable(true);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    //overrides

    /**
     * Starts without the state that the system saved: its dialogs get their lists from this screen
     * and are reached through its fields, so none of them can come back on its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_main_v2);
        ButterKnife.bind(this);

        headBar.hideBackIcon();
        headBar.setTitle(R.string.app_name);
    }

    @Override
    public void initData() {
        // Registers for swipe events before the first poll; onDestroy unregisters.
        EventBusHelper.register(this);
        // A first delay of 0 fetches products right away.
        startProductPolling(0L);
    }

    @Override
    protected void setupAdapters() {
        super.setupAdapters();
        // The column count is a resource that can vary by configuration; onConfigurationChanged
        // reads it again.
        rvProducts.setLayoutManager(
                new GridLayoutManager(this, getResources().getInteger(R.integer.column))
        );
        // Tapping a product toggles it for the picker's checked date in both the selected
        // category's map and the picker, then redraws that category row, the tapped item and the
        // cart count.
        productAdapter = new ProductAdapter(this, products, datePickView, (product, position) -> {
            if (!datePickView.containsProduct(product)) {
                selectedCategory.addProduct(product, datePickView.getCheckedDate());
                datePickView.addCheckedProduct(product, selectedCategory);
            } else {
                selectedCategory.removeProduct(product, datePickView.getCheckedDate());
                datePickView.removeCheckedProduct(product);
            }
            categoryAdapter.notifyItemChanged(categories.indexOf(selectedCategory));
            productAdapter.notifyItemChanged(position);
            tvCartCount.setText(String.valueOf(datePickView.getCheckedProductTotalCount()));
        });
        rvProducts.setAdapter(productAdapter);

        rvLeftMenu.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter(this, categories, null);
        categoryAdapter.setOnItemClickListener((category, position) -> {
            // Tapping the already selected category does nothing.
            if (category.equals(selectedCategory)) {
                return;
            }
            selectCategory(category);
        });
        rvLeftMenu.setAdapter(categoryAdapter);

        // A date change passes the new date to the category adapter and redraws the products for
        // it.
        datePickView.setOnDateChangedListener(checkedDate -> {
            categoryAdapter.setCheckedDate(checkedDate);
            productAdapter.notifyDataSetChanged();
        });
    }

    @OnClick(R.id.tvOrderAmount)
    public void clickBuyButton() {
        // Both buy and cart buttons refuse an empty cart with a reported toast.
        if (datePickView.getCheckedProductTotalCount() < 1) {
            showToastRes(R.string.please_check_product);
            return;
        }
        logCheckedProducts();
        showPayDialog();
    }

    @OnClick(R.id.rlCart)
    public void clickCartView() {
        if (datePickView.getCheckedProductTotalCount() < 1) {
            showToastRes(R.string.please_check_product);
            return;
        }

        showCartPreview();
    }

    @OnClick(R.id.tvClearCart)
    public void clickClearCartButton() {
        showClearCartConfirm();
    }

    @OnClick(R.id.tvQueryCard)
    public void clickQueryButton() {
        showQueryCardDialog();
    }

    @Override
    public void onBackPressed() {
        // A press more than two seconds after the last armed one only re-arms and shows a toast;
        // one within two seconds exits the app and kills the process. Presses at 0 and 1500 ms
        // exit; at 0 and 2500 ms the second re-arms.
        long current = System.currentTimeMillis();
        if (current - lastBackPressTime > 2000) {
            lastBackPressTime = current;
            ToastUtil.show("再按一次退出应用");
        } else {
            BaseApplication.getInstance().exitApp();
            super.onBackPressed();

            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reached only when the activity handles configuration changes itself; the grid is rebuilt
        // so its column count matches the new resources.
        rvProducts.setLayoutManager(
                new GridLayoutManager(this, getResources().getInteger(R.integer.column))
        );
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on an EventBus background thread, so only the empty check and log happen here and all
     * dialog work is posted to the UI thread. An open pay dialog takes priority over an open query
     * dialog; with neither open the swipe is dropped.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventSwipeCard(SwipeCardEvent event) {
        final String cardNumber = event.getCardNumber();
        log.debug(">>>>cardNumber" + cardNumber);
        if (StringUtil.isEmpty(cardNumber)) {
            ToastUtil.show("读取不到卡号");
            return;
        }
        runOnUiThread(() -> {
            if (payDialog != null && payDialog.isShowing()) {
                if (!payDialog.hasPayStarted()) {
                    // Marks the dialog as paying before the request, so a second swipe hits the
                    // hasPayStarted check.
                    payDialog.onPaying();
                    Buy buy = buildBuyRequest(cardNumber);
                    submitBuy(buy);
                } else {
                    ToastUtil.show("请勿重复刷卡");
                }
            } else if (queryCardDialog != null && queryCardDialog.isShowing()) {
                if (!queryCardDialog.hasQueried()) {
                    // Marked before the lookup starts, so a second swipe during the fourteen-day
                    // lookup gets the repeat-swipe toast.
                    queryCardDialog.markQuerying();
                    queryReserves(cardNumber);
                } else {
                    ToastUtil.show("请勿重复刷卡");
                }
            }
        });
    }
}
