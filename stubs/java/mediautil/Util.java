// Stand-in for media3's Util constants that PlayerActivity reads: the SDK level and the device
// description written into the release log line.
package mediautil;

import android.os.Build;

public final class Util {
    public static final int sdkInt = Build.VERSION.SDK_INT;
    public static final String deviceInfo = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + sdkInt;

    private Util() {
    }
}
