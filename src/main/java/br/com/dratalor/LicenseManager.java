package br.com.dratalor;

import android.content.Context;

import billing.SubscriptionStatus;

/**
 * Subscription check. The store's answer is the only source: there is no key, date or setting
 * that counts as a subscription.
 */
public final class LicenseManager {
    private LicenseManager() {
    }

    public static boolean isAssinaturaValida(Context context) {
        return SubscriptionStatus.isSubscribed(context);
    }
}
