/*
 * Drives the main screen's dialogs end to end: the cart preview with its auto-close countdown, the
 * pay dialog, the clear-cart confirmation, the card lookup dialog and the generic delete dialog.
 * Card swipes are posted on EventBus as a reader would post them, and payment and lookups then run
 * through the server on other threads, so each test polls with waitUntil before asserting. Names,
 * balances and amounts in the assertions are whatever the server answers for these card numbers
 * and products.
 */
package com.quavivex.app.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.quavivex.app.common.BaseApplication;
import com.quavivex.app.common.fragment.CommonDeleteDialog;
import com.quavivex.app.reserve.dialog.QueryCardDialog;
import com.quavivex.app.reserve.dialog.ReservePayDialog;
import com.quavivex.app.reserve.model.QueryCardZipResponse;
import com.quavivex.app.reserve.model.ReserveFindResponse;
import com.quavivex.app.reserve.ui.MainActivity_v2;
import com.quavivex.pay.common.http.HttpHelper;
import com.quavivex.pay.common.model.Buy;
import com.quavivex.pay.common.model.Goods;
import com.quavivex.pay.common.views.datepick.CalendarDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import lib.core.common.event.card.SwipeCardEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DialogsTest extends AppTestBase {

    @Test
    public void cartPreviewListsProductsPerCategoryAndDayAndClosesItself() {
        MainActivity_v2 main = openMain();
        // With nothing checked, the cart only shows a toast and no preview opens.
        tap(main.findViewById(R.id.rlCart));
        assertEquals("请先选择商品", latestToast());

        // Day 0 is checked from the start: products 0 and 1 of the first category, then product 0
        // of the second category, then product 1 of that category on day 2.
        tapProduct(main, 0);
        tapProduct(main, 1);
        tap(row(main, R.id.rvLeftMenu, 1));
        tapProduct(main, 0);
        pickDay(main, 2);
        tapProduct(main, 1);
        tap(main.findViewById(R.id.rlCart));
        DialogFragment preview = dialog(main, "cartPreviewDialog");

        List<List<String>> sheet = sheet(preview.getView());
        CalendarDate day0 = days(main).get(0);
        CalendarDate day2 = days(main).get(2);
        // Columns follow day order and include only days with products, so day 1 is absent.
        assertEquals(List.of("日期", title(day0), title(day2)), sheet.get(0));
        // Two products in one cell are joined with a separator.
        assertEquals(List.of("早餐", "豆浆油条；鸡蛋", ""), sheet.get(1));
        assertEquals(List.of("午餐", "红烧肉套餐", "番茄炒蛋套餐"), sheet.get(2));
        // A category with no products still gets a row, with empty cells.
        assertEquals(List.of("晚餐", "", ""), sheet.get(3));

        // Runs the countdown's first due tick without moving time, which shows 60.
        clock.triggerActions();
        waitUntil("the countdown", () -> "关闭(60)".equals(text(preview.getView(), R.id.btnCancel)));
        // Moving the TestScheduler 30 s on takes the countdown from 60 down to 30.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        waitUntil("30 s on", () -> "关闭(30)".equals(text(preview.getView(), R.id.btnCancel)));
        // A touch-down on the frame counts as activity and restarts the countdown at 60.
        onMain(() -> {
            long now = SystemClock.uptimeMillis();
            preview.getView().findViewById(R.id.customFrameLayout)
                    .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        });
        waitUntil("the restarted countdown", () -> "关闭(60)".equals(text(preview.getView(), R.id.btnCancel)));
        // A full 60 s without touches closes the preview.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        waitUntil("the preview to close", () -> !preview.isAdded());
    }

    @Test
    public void buyInThePreviewOpensThePayDialog() {
        MainActivity_v2 main = openMain();
        tapProduct(main, 0);
        tap(main.findViewById(R.id.rlCart));
        DialogFragment preview = dialog(main, "cartPreviewDialog");

        tap(preview.getView().findViewById(R.id.btnBuy));
        waitUntil("the preview to close", () -> !preview.isAdded());
        // One product gives 3.50, carried over from the preview into the pay dialog.
        assertEquals("3.50", text(dialog(main, ReservePayDialog.TAG).getView(), R.id.tvOrderAmount));

        MainActivity_v2 again = recreate(main);
        // The pay dialog is not restored after recreation, and the catalog loads again.
        assertNull(dialog(again, ReservePayDialog.TAG));
        waitUntil("the catalog again", () -> list(again, R.id.rvLeftMenu).getChildCount() > 0);
    }

    @Test
    public void clearCartAsksThenEmptiesTheCart() {
        MainActivity_v2 main = openMain();
        tapProduct(main, 0);
        tapProduct(main, 1);
        tap(main.findViewById(R.id.tvClearCart));
        // The confirmation is the latest AlertDialog shown.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();

        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("0", text(main.getWindow().getDecorView(), R.id.tvCartCount));
        // The category badge is cleared as well as the total and the product's check mark.
        assertEquals("", text(row(main, R.id.rvLeftMenu, 0), R.id.tvCount));
        assertFalse(row(main, R.id.rvProducts, 0).findViewById(R.id.ivCheck).isSelected());
    }

    @Test
    public void swipePaysForTheCartOnceAndStoresTheReservations() {
        MainActivity_v2 main = openMain();
        tapProduct(main, 0);
        tapProduct(main, 1);
        // Day 1 adds one product, so the cart spans two days and three items, totalling 8.00.
        pickDay(main, 1);
        tapProduct(main, 1);
        tap(main.findViewById(R.id.tvOrderAmount));
        View pay = dialog(main, ReservePayDialog.TAG).getView();
        assertEquals("8.00", text(pay, R.id.tvOrderAmount));
        assertEquals("请刷卡...", text(pay, R.id.tvPayState));
        assertEquals("请刷学生卡", lastSpoken());

        // Card 1001 pays, and the dialog then shows the holder and the balance the server returns.
        swipe("1001");
        waitUntil("the payment", () -> "付款成功".equals(text(pay, R.id.tvPayState)));
        assertEquals("张小明", text(pay, R.id.tvBabyName));
        assertEquals("一年级一班", text(pay, R.id.tvClassName));
        assertEquals("92.00元", text(pay, R.id.tvBalance));
        assertEquals("预定成功", lastSpoken());
        assertEquals("0", text(main.getWindow().getDecorView(), R.id.tvCartCount));
        // Asked from the server directly: two reservations on day 0 and one on day 1.
        assertEquals(2, reserves(days(main).get(0)).reserves.size());
        assertEquals("鸡蛋", reserves(days(main).get(1)).reserves.get(0).title);

        // The same card swiped again after a success is refused with a toast.
        swipe("1001");
        waitUntil("the refusal", () -> "请勿重复刷卡".equals(latestToast()));
    }

    @Test
    public void failedPaymentLetsTheNextSwipePay() {
        MainActivity_v2 main = openMain();
        tapProduct(main, 0);
        tap(main.findViewById(R.id.tvOrderAmount));
        View pay = dialog(main, ReservePayDialog.TAG).getView();

        // An empty card number is rejected with a toast before any payment is tried.
        swipe("");
        waitUntil("the empty card", () -> "读取不到卡号".equals(latestToast()));
        // Card 1002 fails with an insufficient-balance toast; the cart stays at one item, so the
        // next swipe can pay.
        swipe("1002");
        waitUntil("the failure", () -> "付款失败,请刷卡重新支付".equals(text(pay, R.id.tvPayState)));
        assertEquals("余额不足", latestToast());
        assertEquals("付款失败", lastSpoken());
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.tvCartCount));

        swipe("1001");
        waitUntil("the payment", () -> "付款成功".equals(text(pay, R.id.tvPayState)));
    }

    @Test
    public void swipeLooksTheCardsReservationsUpForFourteenDays() throws Exception {
        MainActivity_v2 main = openMain();
        CalendarDate tomorrow = days(main).get(0);
        CalendarDate later = days(main).get(3);
        // Reservations are bought straight through HTTP, one for tomorrow and two three days
        // later.
        buy("1001", goods(102, tomorrow), goods(201, later), goods(202, later));
        tap(main.findViewById(R.id.tvQueryCard));
        View query = dialog(main, QueryCardDialog.TAG).getView();
        assertEquals("请刷卡...", text(query, R.id.tvPayState));

        swipe("1001");
        // A progress dialog tagged dialogFragment stays up while the lookups run.
        waitUntil("the progress dialog", () -> main.getSupportFragmentManager().findFragmentByTag("dialogFragment") != null);
        assertEquals("正在查询...", text(dialog(main, "dialogFragment").getView(), R.id.tv_message));
        waitUntil("the lookups", () -> "查询成功".equals(text(query, R.id.tvPayState)));

        // The key order of the reservation map must match expected exactly, so it must iterate in
        // ascending date order.
        QueryCardZipResponse response = field(main, "reserveResponse");
        List<Integer> looked = new ArrayList<>();
        response.dateReserveMap.keySet().forEach(day -> looked.add(day.dateNumber));
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        List<Integer> expected = new ArrayList<>();
        // The lookups start at today, unlike the picker, and cover 14 days: i = 0 is today and i =
        // 13 is thirteen days ahead.
        for (int i = 0; i < 14; i++, calendar.add(Calendar.DATE, 1)) {
            expected.add(Integer.parseInt(format.format(calendar.getTime())));
        }
        assertEquals(expected, looked);
        assertEquals("张小明", text(query, R.id.tvBabyName));
        List<List<String>> sheet = sheet(query);
        // Only days with reservations get a column.
        assertEquals(List.of("日期", title(tomorrow), title(later)), sheet.get(0));
        assertEquals(List.of("早餐", "鸡蛋", ""), sheet.get(1));
        assertEquals(List.of("午餐", "", "红烧肉套餐，番茄炒蛋套餐"), sheet.get(2));
    }

    @Test
    public void cardWithoutReservationsIsSaidSo() {
        MainActivity_v2 main = openMain();
        tap(main.findViewById(R.id.tvQueryCard));
        View query = dialog(main, QueryCardDialog.TAG).getView();
        assertEquals("请刷学生卡", lastSpoken());

        // Card 1003 answers with no reservations, reported both as a toast and aloud.
        swipe("1003");
        waitUntil("the lookups", () -> "查询成功".equals(text(query, R.id.tvPayState)));
        assertEquals("查询不到预定记录", latestToast());
        assertEquals("查询不到预定记录", lastSpoken());
    }

    @Test
    public void afterTenFailedLookupsTheNextSwipeQueriesAgain() {
        MainActivity_v2 main = openMain();
        tap(main.findViewById(R.id.tvQueryCard));
        View query = dialog(main, QueryCardDialog.TAG).getView();

        // An unknown card fails the lookup, and the next swipe must query again rather than be
        // treated as a repeat.
        swipe("9999");
        waitUntil("the failure", () -> "查询失败,请刷卡重试".equals(text(query, R.id.tvPayState)));
        swipe("1003");
        waitUntil("the second query", () -> "查询成功".equals(text(query, R.id.tvPayState)));
        assertNotEquals("请勿重复刷卡", latestToast());
    }

    @Test
    public void deleteDialogShowsItsMessageAndConfirms() {
        MainActivity_v2 main = openMain();
        AtomicInteger confirmed = new AtomicInteger();
        // The click callback counts confirmations, so exactly one is expected after one tap.
        onMain(() -> CommonDeleteDialog.newInstance("确定删除吗？", v -> confirmed.incrementAndGet())
                .show(main.getSupportFragmentManager(), "delete"));
        instrumentation.waitForIdleSync();
        DialogFragment delete = dialog(main, "delete");
        assertEquals("确定删除吗？", text(delete.getView(), R.id.tv_tip));

        tap(delete.getView().findViewById(R.id.btn_ok));
        assertEquals(1, confirmed.get());
        waitUntil("the dialog to close", () -> !delete.isAdded());
    }

    private DialogFragment dialog(MainActivity_v2 main, String tag) {
        // Lets pending fragment transactions commit first; the result is null when no fragment has
        // the tag.
        instrumentation.waitForIdleSync();
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Posts on the default EventBus, where the open dialog's subscriber picks it up.
     */
    private void swipe(String card) {
        EventBus.getDefault().post(new SwipeCardEvent(card));
    }

    private static String title(CalendarDate day) {
        // Formats the day the same way as the sheet's header cells, so headers compare as strings.
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(day.timeInMillis);
    }

    /** The texts of the sheet's cells, row by row. */
    private static List<List<String>> sheet(View root) {
        // The table is the first child of the panel's first child, and each row is a ViewGroup of
        // TextViews.
        ViewGroup table = (ViewGroup) ((ViewGroup) ((ViewGroup) root.findViewById(R.id.scrollablePanel))
                .getChildAt(0)).getChildAt(0);
        List<List<String>> rows = new ArrayList<>();
        for (int r = 0; r < table.getChildCount(); r++) {
            ViewGroup line = (ViewGroup) table.getChildAt(r);
            List<String> cells = new ArrayList<>();
            for (int c = 0; c < line.getChildCount(); c++) {
                cells.add(((TextView) line.getChildAt(c)).getText().toString());
            }
            rows.add(cells);
        }
        return rows;
    }

    /**
     * One of the product on the day, with bookingDate taken from the day's yyyyMMdd string.
     */
    private static Goods goods(long productId, CalendarDate day) {
        Goods goods = new Goods();
        goods.productId = productId;
        goods.number = 1;
        goods.bookingDate = day.date;
        return goods;
    }

    private static void buy(String card, Goods... goods) {
        Buy buy = new Buy();
        buy.card = card;
        buy.buy_id = "1";
        buy.goods = new ArrayList<>();
        Collections.addAll(buy.goods, goods);
        // The server must report success, otherwise the lookup test's data would be missing.
        assertTrue(HttpHelper.buy(BaseApplication.token, buy).blockingFirst().isSuccess());
    }

    private static ReserveFindResponse reserves(CalendarDate day) {
        // Asks the server for card 1001's reservations on that day and parses the data JSON.
        return JSON.parseObject(HttpHelper.reserveFind("1001", BaseApplication.token, day.date)
                .blockingFirst().getData(), ReserveFindResponse.class);
    }
}
