package br.com.dratalor.cast;

import X1.i_2;

import Y1.c_2;

import android.content.Context;

import com.google.android.gms.internal.cast.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Opções do Google Cast.
 */
public final class CastOptionsProvider {

    /**
     * Passed unchanged as the first constructor argument below.
     */
    private static final String RECEIVER_APP_ID = "CC1AD845";

    public c_2 getCastOptions(Context context) {
        i_2 mediaOptions = new i_2();
        // Fail before building the options rather than pass a null c_2.z into the constructor.
        if (c_2.z == null) {
            throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
        }
        return new c_2(
                RECEIVER_APP_ID,
                new ArrayList<>(),
                false,
                mediaOptions,
                true,
                c_2.z,
                true,
                0.05000000074505806,
                false,
                false,
                false,
                new ArrayList<>(),
                true,
                false,
                c_2.x,
                c_2.y
        );
    }

    /**
     * Callers get null here, not an empty list.
     */
    public List<f_2> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
