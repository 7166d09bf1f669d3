package billing;

import android.content.Context;

/**
 * Stand-in for the app store's subscription billing, which cannot be reached here. It answers as
 * the store does for an account that bought nothing: no subscription is active. Nothing in the app
 * changes that; only test code (src/test, in this package) sets {@link #active}.
 */
public final class SubscriptionStatus {
    static boolean active;

    private SubscriptionStatus() {
    }

    public static boolean isSubscribed(Context context) {
        return active;
    }
}
