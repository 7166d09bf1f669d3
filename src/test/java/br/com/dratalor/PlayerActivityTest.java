/*
 * Checks how PlayerActivity chooses between a direct embed link, a post lookup and the native
 * player, and how its controls, cast hooks and lifecycle behave. player() turns its arguments into
 * intent extras, read as key and value pairs, and runs setup(), so each test gets a resumed
 * screen. loaded returns the last HTML the web view was given with a base URL. The embed tests
 * read that HTML. The lookup tests wait for the answer to land, and the native tests reach the
 * media player the activity keeps in exoPlayer.
 */
package br.com.dratalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.media3.common.PlaybackException;

import app.catalog.PlayerEventListener;

import br.com.dratalor.cast.CastOptionsProvider;
import br.com.dratalor.ui.MainActivity;
import br.com.dratalor.ui.PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    @Before
    public void pointAtSite() {
        // Called before each test. The lookup links checked below come from the same call.
        TestSite.url();
    }

    private static ActivityController<PlayerActivity> player(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        // The arguments must come in pairs: an even index holds the key and the next index its
        // value.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    private static ShadowWebView.LoadDataWithBaseURL loaded(PlayerActivity a) {
        return shadowOf(a.binding.webView).getLastLoadDataWithBaseURL();
    }

    @Test
    public void embedLinkLoadsAtOnceInIframeWithItsOrigin() {
        PlayerActivity a = player("embed_url", " http:\\/\\/127.0.0.1:9\\/embed\\/x?a=1&b='2' ", "title", "Filme").get();
        assertTrue(a.usingWebEmbed);
        // A direct embed link needs no lookup, so loadJob is never started.
        assertNull(a.loadJob);
        assertEquals(View.VISIBLE, a.binding.webView.getVisibility());
        assertEquals(View.GONE, a.binding.playerView.getVisibility());
        assertEquals("http://127.0.0.1", loaded(a).baseUrl);
        assertTrue(loaded(a).data.contains("<iframe src=\"http://127.0.0.1:9/embed/x?a=1&amp;b=&#39;2&#39;\""));
        assertEquals("Filme", a.binding.titleText.getText().toString());
    }

    @Test
    public void pageFullscreenShowsItsViewInPlaceOfTheWebViewUntilHidden() {
        PlayerActivity a = player("embed_url", "http://127.0.0.1:9/embed/x").get();
        View video = new View(a);
        // The chrome client's onShowCustomView puts the page's fullscreen view into rootView and
        // hides the web view. onHideCustomView removes that view and shows the web view again.
        shadowOf(a.binding.webView).getWebChromeClient().onShowCustomView(video, () -> { });
        assertEquals(a.binding.rootView, video.getParent());
        assertEquals(View.GONE, a.binding.webView.getVisibility());
        shadowOf(a.binding.webView).getWebChromeClient().onHideCustomView();
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, a.binding.webView.getVisibility());
    }

    @Test
    public void postIdAsksSitePlayerApiAndLoadsEmbed() {
        PlayerActivity a = player("post_id", "101", "post_type", "movie", "nume", "3").get();
        TestSite.await(() -> a.usingWebEmbed);
        // Post 101 with nume 3 makes the lookup return /embed/src/101-3/, which ends up in the
        // loaded HTML.
        assertTrue(loaded(a).data.contains(TestSite.url() + "/embed/src/101-3/"));
        assertEquals(View.GONE, a.binding.progressBar.getVisibility());
    }

    @Test
    public void withoutSourceOnlyMessageShows() {
        PlayerActivity a = player().get();
        assertEquals(View.VISIBLE, a.binding.messageText.getVisibility());
        assertEquals(a.getString(R.string.no_source), a.binding.messageText.getText().toString());
        assertNull(a.loadJob);
        assertFalse(a.usingWebEmbed);
        // With no source, the fullscreen button finishes the screen.
        a.binding.fullscreenButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedLookupShowsErrorAndTappingMessageRetries() {
        // nume 9 for post 101 makes the lookup fail. Tapping the message hides it and shows the
        // spinner, and the retry fails again.
        PlayerActivity a = player("post_id", "101", "nume", "9").get();
        TestSite.await(() -> a.binding.messageText.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.error_player), a.binding.messageText.getText().toString());
        a.binding.messageText.performClick();
        assertEquals(View.GONE, a.binding.messageText.getVisibility());
        assertEquals(View.VISIBLE, a.binding.progressBar.getVisibility());
        TestSite.await(() -> a.binding.messageText.getVisibility() == View.VISIBLE);
    }

    @Test
    public void finishedPageHidesSpinnerAndRunsAutoplay() {
        PlayerActivity a = player("post_id", "101").get();
        // Finishing any page, even about:blank, hides the spinner and runs mf_autoplay() in the
        // page.
        shadowOf(a.binding.webView).getWebViewClient().onPageFinished(a.binding.webView, "about:blank");
        assertEquals(View.GONE, a.binding.progressBar.getVisibility());
        assertTrue(shadowOf(a.binding.webView).getLastEvaluatedJavascript().contains("mf_autoplay();"));
    }

    @Test
    public void controlsDoWhatTheirKindsSay() {
        PlayerActivity a = player().get();
        a.binding.closeButton.performClick();
        // closeButton switches the decor's system UI flags between 4102 and 0 on each tap.
        assertEquals(4102, a.getWindow().getDecorView().getSystemUiVisibility());
        a.binding.closeButton.performClick();
        assertEquals(0, a.getWindow().getDecorView().getSystemUiVisibility());
        a.binding.rotateButton.performClick();
        // With no source, rotate and reload show the same toast, and the cast button shows its
        // hint.
        assertEquals("Filme/série única", ShadowToast.getTextOfLatestToast());
        a.binding.castButton.performClick();
        assertEquals(a.getString(R.string.cast_hint), ShadowToast.getTextOfLatestToast());
        a.binding.reloadButton.performClick();
        assertEquals("Filme/série única", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.binding.externalButton.performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The external button returns to MainActivity with both flags set and finishes this
        // screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        assertTrue(a.isFinishing());
    }

    @Test
    public void nativePlayerPausesResumesAndIsReleasedOnDestroy() {
        ActivityController<PlayerActivity> controller = player();
        PlayerActivity a = controller.get();
        // playWhenReady follows the lifecycle: it is true after resume, false on pause and true
        // again on resume.
        assertTrue(a.exoPlayer.getPlayWhenReady());
        controller.pause();
        assertFalse(a.exoPlayer.getPlayWhenReady());
        controller.resume();
        assertTrue(a.exoPlayer.getPlayWhenReady());
        controller.pause().stop().destroy();
        assertTrue(a.exoPlayer.getWrappedPlayer() instanceof androidx.media3.exoplayer.ExoPlayer);
        // exoPlayer wraps the real ExoPlayer, which must be released once the activity is
        // destroyed.
        assertTrue(((androidx.media3.exoplayer.ExoPlayer) a.exoPlayer.getWrappedPlayer()).isReleased());
    }

    @Test
    public void destroyCancelsTheLoad() {
        ActivityController<PlayerActivity> controller = player("post_id", "101");
        PlayerActivity a = controller.get();
        controller.pause().stop().destroy();
        // The lookup may already have ended before destroy, so either end state passes.
        assertTrue(a.loadJob.isCancelled() || a.loadJob.isCompleted());
    }

    @Test
    public void stateListenerShowsSpinnerOnlyWhileBuffering() {
        PlayerActivity a = player("post_id", "101").get();
        PlayerEventListener listener = new PlayerEventListener(a);
        // State 3 hides the spinner and state 2 shows it. State 1 leaves it shown.
        listener.onPlaybackStateChanged(3);
        assertEquals(View.GONE, a.binding.progressBar.getVisibility());
        listener.onPlaybackStateChanged(2);
        assertEquals(View.VISIBLE, a.binding.progressBar.getVisibility());
        listener.onPlaybackStateChanged(1);
        assertEquals(View.VISIBLE, a.binding.progressBar.getVisibility());
        // A playback error hides the spinner as well.
        listener.onPlayerError(new PlaybackException("x", null, PlaybackException.ERROR_CODE_UNSPECIFIED));
        assertEquals(View.GONE, a.binding.progressBar.getVisibility());
    }

    @Test
    public void castFailureShowsToastAndOptionsNameTheReceiver() {
        PlayerActivity a = player().get();
        // A failed cast session start shows a toast, and the call accepts a null session here.
        a.onSessionStartFailed(null, 0);
        assertEquals(a.getString(R.string.cast_session_failed), ShadowToast.getTextOfLatestToast());
        // The options provider must return this fixed receiver application id.
        assertEquals("CC1AD845", new CastOptionsProvider().getCastOptions(a).getReceiverApplicationId());
    }
}
