package lib.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app, kept in one SharedPreferences file. A missing key reads as "".
 */
public final class PrefsHelper {

    private static SharedPreferences prefs;

    private PrefsHelper() {
    }

    public static void init(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs.getString(key, "");
    }

    public static void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
