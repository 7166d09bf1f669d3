// Stand-in for media3's Assertions and Log helpers that PlayerActivity spells out.
package mediautil;

import android.util.Log;

public final class Logs {
    private Logs() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
