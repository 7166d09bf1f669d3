package br.com.dratalor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import site.SiteStandIn;

/** Starts the site stand-in once per JVM and points the Scraper's setting at it. */
public final class TestSite {
    public static synchronized String url() {
        String url = System.getProperty("scraper.baseUrl");
        if (url == null) {
            try {
                url = "http://127.0.0.1:" + SiteStandIn.start(0).getAddress().getPort();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("scraper.baseUrl", url);
        }
        return url;
    }

    /** Loads run on the IO pool and end on the main looper: run it until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
