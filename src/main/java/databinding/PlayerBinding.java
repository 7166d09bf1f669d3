/*
 * Holds the player screen's twelve views in final fields, each set once by the constructor from
 * the matching argument. The screen and its tests read them directly, with no lookups. The holder
 * does no lookup or null check of its own: each view is stored exactly as passed.
 */
package databinding;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

/**
 * Views of the player screen, in the order PlayerActivity looks them up.
 */
public final class PlayerBinding {
    /**
     * The outer layout. PlayerActivityTest shows that a page's fullscreen view is attached here
     * while the web view is hidden.
     */
    public final FrameLayout rootView;
    public final MediaRouteButton castButton;
    public final ImageButton closeButton;
    public final ImageButton externalButton;
    public final ImageButton fullscreenButton;
    public final ImageButton reloadButton;
    public final ImageButton rotateButton;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView messageText;
    /**
     * There are two playback surfaces: playerView for native playback and webView for embedded
     * pages. For an embed link the tests expect the web view shown and the player view gone.
     */
    public final PlayerView playerView;
    public final WebView webView;

    /**
     * The arguments come in the same order as the fields, so a swapped argument of the same type
     * would be stored under the wrong name without any error.
     */
    public PlayerBinding(FrameLayout rootView, MediaRouteButton castButton, ImageButton closeButton,
            ImageButton externalButton, ImageButton fullscreenButton, ImageButton reloadButton,
            ImageButton rotateButton, ProgressBar progressBar, TextView titleText, TextView messageText,
            PlayerView playerView, WebView webView) {
        this.rootView = rootView;
        this.castButton = castButton;
        this.closeButton = closeButton;
        this.externalButton = externalButton;
        this.fullscreenButton = fullscreenButton;
        this.reloadButton = reloadButton;
        this.rotateButton = rotateButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
        this.playerView = playerView;
        this.webView = webView;
    }
}
