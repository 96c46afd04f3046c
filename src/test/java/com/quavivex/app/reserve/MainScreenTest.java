/*
 * Checks the main catalog screen against the server's sample data. It covers the category and
 * product lists and the day picker, which starts tomorrow, and it follows how checked products are
 * counted per picked day into the cart badge, the category badges and the check marks. It also
 * checks that the ten-minute catalog refresh keeps those checks, that product images load through
 * Glide with a placeholder fallback, and that a configuration change sets the grid's column count
 * again.
 */
package com.quavivex.app.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.quavivex.app.reserve.glide.GlideRequestManager;
import com.quavivex.app.reserve.ui.MainActivity_v2;
import com.quavivex.lib.imageloader.ImageResources;
import com.quavivex.pay.common.database.model.Category;
import com.quavivex.pay.common.views.datepick.CalendarDate;
import com.quavivex.pay.common.views.datepick.DatePickWithoutTodayView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class MainScreenTest extends AppTestBase {

    @Test
    public void catalogShowsCategoriesAndTheFirstOnesProducts() {
        MainActivity_v2 main = openMain();

        // The server offers three categories. The first is selected at start and its three
        // products fill the grid.
        assertEquals(3, list(main, R.id.rvLeftMenu).getAdapter().getItemCount());
        assertEquals("早餐", text(row(main, R.id.rvLeftMenu, 0), R.id.tvName));
        assertTrue(row(main, R.id.rvLeftMenu, 0).isSelected());
        assertFalse(row(main, R.id.rvLeftMenu, 1).isSelected());
        assertEquals(3, list(main, R.id.rvProducts).getAdapter().getItemCount());
        assertEquals("鸡蛋", text(row(main, R.id.rvProducts, 1), R.id.txt_name));
        // The price is shown with its two decimals, 2.25.
        assertEquals("2.25", text(row(main, R.id.rvProducts, 1), R.id.txt_price));

        List<CalendarDate> days = days(main);
        Calendar tomorrow = Calendar.getInstance(Locale.CHINA);
        tomorrow.add(Calendar.DATE, 1);
        // The picker holds 13 days and leaves out today, so the first day is tomorrow in yyyyMMdd
        // form and is checked at start.
        assertEquals(13, days.size());
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(tomorrow.getTime()), days.get(0).date);
        assertEquals(days.get(0), onMain(((DatePickWithoutTodayView) main.findViewById(R.id.datePickView))::getCheckedDate));

        // The third category has no bookable products, so tapping it empties the grid and shows a
        // toast.
        tap(row(main, R.id.rvLeftMenu, 2));
        assertEquals("暂无可预定商品", latestToast());
        assertEquals(0, list(main, R.id.rvProducts).getAdapter().getItemCount());
    }

    @Test
    public void checkedProductsCountPerDayAndShowOnBadgesAndMarks() {
        MainActivity_v2 main = openMain();
        // Products 0 and 1 are checked on day 0, then product 0 on day 1. Product 1 must show
        // unchecked on day 1, because checks are kept per day.
        tapProduct(main, 0);
        tapProduct(main, 1);
        pickDay(main, 1);
        assertFalse(row(main, R.id.rvProducts, 1).findViewById(R.id.ivCheck).isSelected());
        tapProduct(main, 0);

        // The cart counts every day, 2 + 1 = 3, while a category badge counts only the picked day:
        // 1 on day 1 and 2 on day 0. A category with nothing checked shows an empty badge, not
        // "0".
        assertEquals("3", text(main.getWindow().getDecorView(), R.id.tvCartCount));
        assertEquals("1", text(row(main, R.id.rvLeftMenu, 0), R.id.tvCount));
        assertEquals("", text(row(main, R.id.rvLeftMenu, 1), R.id.tvCount));
        pickDay(main, 0);
        assertEquals("2", text(row(main, R.id.rvLeftMenu, 0), R.id.tvCount));
        assertTrue(row(main, R.id.rvProducts, 1).findViewById(R.id.ivCheck).isSelected());
        assertTrue(row(main, R.id.rvProducts, 1).findViewById(R.id.coverView).isSelected());

        // Unchecking product 1 on day 0 takes the cart from 3 to 2 and category 0's badge from 2
        // to 1.
        tapProduct(main, 1);
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.tvCartCount));
        assertEquals("1", text(row(main, R.id.rvLeftMenu, 0), R.id.tvCount));
        assertFalse(row(main, R.id.rvProducts, 1).findViewById(R.id.ivCheck).isSelected());
    }

    @Test
    public void catalogRefreshEveryTenMinutesKeepsCheckedProducts() {
        MainActivity_v2 main = openMain();
        tapProduct(main, 1);
        // The refresh is detected by object identity, so the reloaded list must hold new Category
        // objects.
        Category before = categories(main).get(0);
        // Renaming a product in the server's JSON makes the refreshed catalog visibly different
        // from the first one.
        JSONArray served = field(server, "categorys");
        served.getJSONObject(0).getJSONArray("products").getJSONObject(1).put("title", "茶叶蛋");

        clock.advanceTimeBy(10, TimeUnit.MINUTES);
        waitUntil("the refreshed catalog", () -> categories(main).get(0) != before);
        assertEquals("茶叶蛋", text(row(main, R.id.rvProducts, 1), R.id.txt_name));
        // After the refresh the checked product, its cart count and its badge are all still there.
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.tvCartCount));
        assertEquals("1", text(row(main, R.id.rvLeftMenu, 0), R.id.tvCount));
        assertTrue(row(main, R.id.rvProducts, 1).findViewById(R.id.ivCheck).isSelected());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void productImagesGoThroughGlideOrShowThePlaceholder() {
        MainActivity_v2 main = openMain();
        ImageView photo = row(main, R.id.rvProducts, 0).findViewById(R.id.img_cover);
        // The wait ends only when the first product shows a bitmap whose pixel at (0, 0) matches
        // the served photo.
        waitUntil("豆浆油条's served photo (orange)", () -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0) == 0xFFF0A030);
        ImageView noImage = row(main, R.id.rvProducts, 1).findViewById(R.id.img_cover);
        // A product without an image shows the ImageResources.picture placeholder.
        assertEquals(ImageResources.picture, shadowOf(noImage.getDrawable()).getCreatedFromResId());

        // Glide.with must return the app's own GlideRequestManager.
        assertTrue(onMain(() -> Glide.with(main)) instanceof GlideRequestManager);
        java.io.File cache = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
                "示例应用/" + main.getString(R.string.app_name) + "/caches/pictures");
        // Glide's disk cache directory sits under external storage, in a path built from the app
        // name.
        waitUntil("Glide's disk cache for 豆浆油条's image", cache::isDirectory);
    }

    @Test
    public void configurationChangeRebuildsTheGridWithTheColumnCount() {
        MainActivity_v2 main = openMain();
        assertEquals(3, ((GridLayoutManager) list(main, R.id.rvProducts).getLayoutManager()).getSpanCount());
        // Switching the qualifiers to landscape and calling onConfigurationChanged directly,
        // without recreating the activity, must take the grid from 3 columns to 4.
        onMain(() -> {
            org.robolectric.RuntimeEnvironment.setQualifiers("+land");
            Configuration landscape = main.getResources().getConfiguration();
            main.onConfigurationChanged(landscape);
        });
        assertEquals(4, ((GridLayoutManager) list(main, R.id.rvProducts).getLayoutManager()).getSpanCount());
    }

    /**
     * Reads the activity's private category list by reflection.
     */
    private static List<Category> categories(MainActivity_v2 main) {
        return field(main, "categories");
    }
}
