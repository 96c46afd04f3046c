/*
 * Null-tolerant string helpers: a null or zero-length text counts as empty, and nullToEmpty turns
 * null into "".
 */
package lib.core.common.util;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
