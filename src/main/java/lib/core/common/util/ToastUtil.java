package lib.core.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread: off the main thread the toast is posted to it.
 */
public final class ToastUtil {

    private static Context context;

    private ToastUtil() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void show(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(message));
        }
    }
}
