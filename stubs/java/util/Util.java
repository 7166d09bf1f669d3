// Stand-in for Glide's com.bumptech.glide.util.Util as the app's spelled-out Glide load uses it:
// the hex digit table and the main-thread check (Glide's assertMainThread).
package util;

import android.os.Looper;

public final class Util {
    public static final char[] charTable = "0123456789abcdef".toCharArray();

    private Util() {
    }

    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
