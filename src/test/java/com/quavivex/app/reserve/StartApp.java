/*
 * Runs like a launcher would. It resolves the manifest's launch intent, starts that activity,
 * moves the main clock past the splash delay and follows the screen the splash opened. With an
 * account property it fills the login form, waits for success or a toast and, on success, follows
 * the main screen until the catalog and every visible photo have loaded. It then prints the final
 * screen's texts and draws its decor view into a PNG file.
 */
package com.quavivex.app.reserve;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does (App from the manifest, then the launcher activity) against the
 * server replacement, and leaves the screen it reached: its texts printed, the window in
 * target/screen.png. With -Daccount=... -Dpassword=... it logs in and leaves the main screen.
 * Not a test: run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h640dp-land-mdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = followStartedActivity(launcher);
        // Of the 600 ms, 400 ms is not enough for the splash to move on, as StartupTest shows.
        advanceMainClock(600);
        screen = followStartedActivity();

        String account = System.getProperty("account");
        if (account != null) {
            // The copy is needed because screen is reassigned later, so the lambdas cannot capture
            // it.
            Activity login = screen;
            onMain(() -> {
                ((EditText) login.findViewById(R.id.et_account)).setText(account);
                ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
                login.findViewById(R.id.btn_login).performClick();
            });
            // Finishing means the login succeeded, and a toast means it failed. Waiting for either
            // avoids hanging on a wrong password.
            waitUntil("the login answer", () -> login.isFinishing() || latestToast() != null);
            if (login.isFinishing()) {
                Activity main = followStartedActivity();
                waitUntil("the catalog", () -> ((RecyclerView) main.findViewById(R.id.rvLeftMenu))
                        .getAdapter().getItemCount() > 0);
                RecyclerView products = main.findViewById(R.id.rvProducts);
                // The screenshot waits until every visible product row has some drawable, either a
                // photo or the placeholder.
                waitUntil("the products' photos", () -> products.getChildCount() > 0 && IntStream
                        .range(0, products.getChildCount()).allMatch(i -> ((ImageView) products.getChildAt(i)
                                .findViewById(R.id.img_cover)).getDrawable() != null));
                screen = main;
            } else {
                System.out.println("toast: " + latestToast());
            }
        }

        View decor = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        System.out.println("texts: " + onMain(() -> visibleTexts(decor)));
        File png = new File("target/screen.png");
        onMain(() -> {
            // The bitmap has the size of the laid-out decor view, set by the class's 1024x640 dp
            // qualifiers.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The null return gives the block the value-returning form of onMain, which lets the
            // stream's IOException pass.
            return null;
        });
        System.out.println("window: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private Activity followStartedActivity(Intent intent) throws ClassNotFoundException {
        // The activity class is loaded by the name in the intent's component, so this works for
        // whatever screen the intent targets.
        return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }
}
