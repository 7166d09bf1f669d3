/*
 * Supplies the Google Cast framework with its settings. getCastOptions builds them around the
 * fixed receiver application ID, and getAdditionalSessionProviders adds no extra session
 * providers.
 */
package br.com.dratalor.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

/**
 * Opções do Google Cast.
 */
public final class CastOptionsProvider implements OptionsProvider {

    /**
     * The receiver application the options name.
     */
    private static final String RECEIVER_APP_ID = "CC1AD845";

    public CastOptions getCastOptions(Context context) {
        // Only the receiver ID is set, so every other cast option keeps the builder's default.
        return new CastOptions.Builder().setReceiverApplicationId(RECEIVER_APP_ID).build();
    }

    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
