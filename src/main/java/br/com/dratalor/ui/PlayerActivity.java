/*
 * Runs video playback for one catalog item, either as a third-party embed inside a WebView or as a
 * stream in an ExoPlayer-based player. onCreate binds the layout, copies intent extras into the
 * title and post fields, builds the player, configures the WebView and buttons, registers for Cast
 * session callbacks and then calls loadVideo. loadVideo either wraps a usable embed URL in an
 * iframe page through loadEmbedHtml, or launches a StreamLoader coroutine for postId and keeps it
 * in loadJob so a later loadVideo call or onDestroy can cancel it. The usingWebEmbed flag set
 * there decides whether onPause and onResume touch the player, and onDestroy releases the
 * coroutine, Cast listener, WebView and player in that order.
 */
package br.com.dratalor.ui;

import support.DeferredTask;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.common.internal.Preconditions;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import androidx.viewbinding.ViewBindings;

import events.PlayerEventCallback;

import cues.CueSet;

import app.catalog.FullscreenChromeClient;
import app.catalog.PlayerClickListener;
import app.catalog.PlayerEventListener;
import app.catalog.PlayerWebViewClient;
import app.catalog.StreamLoader;

import databinding.PlayerBinding;

import activity.HostActivity;

import mediainfo.ExoPlayerLibraryInfo;

import java.net.URI;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import mediautil.Logs;
import mediautil.MessageHandler;
import mediautil.Util;

import exoplayer.AudioFocusHelper;
import exoplayer.ExoPlayerImpl;
import exoplayer.PlaybackSnapshot;
import exoplayer.PlayerBuilder;

import analytics.EventTarget;

import bandwidth.BandwidthEstimator;
import bandwidth.DefaultBandwidthEstimator;
import bandwidth.ListenerEntry;

public final class PlayerActivity extends HostActivity implements SessionManagerListener {
    /**
     * Set once in onCreate after every required view was found; the other methods dereference it
     * without a null check, so they rely on onCreate having finished.
     */
    public PlayerBinding binding;
    /**
     * Becomes true only in loadVideo's embed branch and is never reset in this class; while it is
     * true, onPause and onResume leave the player alone.
     */
    public boolean usingWebEmbed = false;
    public boolean initialized;
    /**
     * These defaults hold only until onCreate overwrites them from the intent extras, each with
     * its own fallback.
     */
    public java.lang.String title = "";
    public java.lang.String postId = "";
    public java.lang.String postType = "";
    public java.lang.String episodeNumber = "1";
    /**
     * Stays null when the extra is absent; loadVideo treats null and blank the same way.
     */
    public java.lang.String embedUrl;
    public static final int DEFAULT_STATE = 0;
    /**
     * Holds the latest StreamLoader coroutine; loadVideo cancels the previous one before storing a
     * new one, so only the newest request keeps running.
     */
    public Job loadJob;
    public ExoPlayerImpl exoPlayer;
    /**
     * Left null when getSharedInstance returns null or throws; onDestroy unregisters the session
     * listener only when this is set.
     */
    public CastContext castContext;
    
    public PlayerActivity() {
        super();
    }
    
    @Override()
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root becomes the content view once every child lookup has
        // succeeded.
        View view = getLayoutInflater().inflate(2131558430, null, false);
        PlayerBinding created = null;
        // id is updated before each lookup, so when a lookup returns null it still names that view
        // and the exception below reports it; for example, if the close button is missing, the
        // lookups stop there and id holds the close button's id.
        int id = 2131361906;
        MediaRouteButton castButton = (MediaRouteButton) ViewBindings.findChildViewById(view, 2131361906);
        if (castButton != null) {
            id = 2131361907;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361907);
            if (closeButton != null) {
                id = 2131361908;
                ImageButton externalButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361908);
                if (externalButton != null) {
                    id = 2131361909;
                    ImageButton fullscreenButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361909);
                    if (fullscreenButton != null) {
                        id = 2131361910;
                        ImageButton reloadButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361910);
                        if (reloadButton != null) {
                            id = 2131361911;
                            ImageButton rotateButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361911);
                            if (rotateButton != null) {
                                id = 2131361912;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131361912);
                                if (progressBar != null) {
                                    id = 2131361976;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131361976);
                                    if (titleText != null) {
                                        id = 2131362028;
                                        TextView messageText = (TextView) ViewBindings.findChildViewById(view, 2131362028);
                                        if (messageText != null) {
                                            id = 2131362338;
                                            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, 2131362338);
                                            if (playerView != null) {
                                                id = 2131362479;
                                                // This LinearLayout must exist for the binding to be
                                                // created, but it is not passed into PlayerBinding.
                                                if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362479) != null) {
                                                    id = 2131362509;
                                                    WebView webView = (WebView) ViewBindings.findChildViewById(view, 2131362509);
                                                    if (webView != null) {
                                                        // The root is cast to FrameLayout, so the layout's
                                                        // root element must be one or this line throws
                                                        // ClassCastException.
                                                        created = new PlayerBinding((FrameLayout) view, castButton,
                                                                closeButton, externalButton, fullscreenButton,
                                                                reloadButton, rotateButton, progressBar, titleText,
                                                                messageText, playerView, webView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // created is still null unless every nested lookup succeeded, so any single missing view
        // ends up here.
        if (created == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        binding = created;
        setContentView(view);
        // An empty postId fallback later makes loadVideo show the message view instead of starting
        // a fetch.
        java.lang.String titleExtra = getIntent().getStringExtra("title");
        title = titleExtra == null ? "Cine-Player" : titleExtra;
        java.lang.String postIdExtra = getIntent().getStringExtra("post_id");
        postId = postIdExtra == null ? "" : postIdExtra;
        java.lang.String postTypeExtra = getIntent().getStringExtra("post_type");
        postType = postTypeExtra == null ? "movie" : postTypeExtra;
        java.lang.String episodeExtra = getIntent().getStringExtra("nume");
        episodeNumber = episodeExtra == null ? "1" : episodeExtra;
        embedUrl = getIntent().getStringExtra("embed_url");
        binding.titleText.setText(title);
        
        PlayerBuilder builder = new PlayerBuilder(this);
        // A PlayerBuilder may build only once: checkState fails if buildCalled is already set, and
        // marking it here consumes the builder before ExoPlayerImpl is constructed from it.
        Logs.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        int sdkInt = Util.sdkInt;
        exoPlayer = new ExoPlayerImpl(builder);
        binding.playerView.setPlayer(exoPlayer);
        exoPlayer.listeners.add(new PlayerEventListener(this));
        
        // JavaScript, DOM storage, gesture-free media playback and script-opened multiple windows
        // are all enabled for the embedded page, while geolocation stays off.
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAllowFileAccess(true);
        settings.setGeolocationEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // replace runs with ignoreCase false, so only exact-case occurrences of the two markers
        // are removed and the rest of the agent string is kept.
        java.lang.String userAgent = settings.getUserAgentString();
        // strip the WebView markers from the user agent
        settings.setUserAgentString(StringsKt.replace(StringsKt.replace(userAgent, "; wv", "", false), "Version/4.0", "", false));
        // Compatibility mode lets the WebView load some http subresources inside an https page
        // instead of blocking all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        binding.webView.setBackgroundColor(Color.BLACK);
        binding.webView.setWebChromeClient(new FullscreenChromeClient(this));
        binding.webView.setWebViewClient(new PlayerWebViewClient(this));
        
        // The second argument selects the action PlayerClickListener runs; each of the seven
        // clickable views gets its own index from 0 to 6.
        binding.externalButton.setOnClickListener(new PlayerClickListener(this, 0));
        binding.closeButton.setOnClickListener(new PlayerClickListener(this, 1));
        binding.fullscreenButton.setOnClickListener(new PlayerClickListener(this, 2));
        binding.rotateButton.setOnClickListener(new PlayerClickListener(this, 3));
        binding.reloadButton.setOnClickListener(new PlayerClickListener(this, 4));
        // The Cast framework wires the route button before this class attaches its own click
        // listener to it.
        CastButtonFactory.setUpMediaRouteButton(this, binding.castButton);
        binding.castButton.setOnClickListener(new PlayerClickListener(this, 5));
        binding.messageText.setOnClickListener(new PlayerClickListener(this, 6));
        
        // getSharedInstance can throw, for example when Google Play services is unavailable; any
        // exception in this block leaves castContext null and playback setup continues.
        try {
            CastContext context = CastContext.getSharedInstance(this);
            castContext = context;
            if (context != null) {
                // checkMainThread throws off the main thread, which would also land in the catch
                // and null castContext.
                Preconditions.checkMainThread();
                SessionManager sessionManager = context.getSessionManager();
                if (sessionManager != null) {
                    sessionManager.addSessionManagerListener(this);
                }
            }
        } catch (Exception e) {
            castContext = null;
        }
        // Called last, because both load paths use the binding, the configured WebView and the
        // player created above.
        loadVideo();
    }
    
    /**
     * Carrega vídeo.
     * Se tiver embed_url → iframe direto
     * Se não tiver → busca pelo post_id em segundo plano
     */
    public final void loadVideo() {
        java.lang.String url = embedUrl;
        if (url != null && !StringsKt.isBlank(url)) {
            java.lang.String cleaned = StringsKt.trim(StringsKt.replace(StringsKt.replace(url, "\\/", "/", false), " ", "", false)).toString();
            // An embed URL that is not http or https, or that has no host, such as one starting
            // with "//", falls through to the postId path.
            if (isWebUrl(cleaned)) {
                usingWebEmbed = true;
                // The embed path never shows the progress bar.
                binding.progressBar.setVisibility(View.GONE);
                loadEmbedHtml(cleaned);
                return;
            }
        }
        // Without a postId there is nothing to fetch, so only the message view is shown and the
        // progress bar's visibility is left as it was.
        if (StringsKt.isBlank(postId)) {
            binding.messageText.setVisibility(View.VISIBLE);
            binding.messageText.setText(getString(2131820882));
            return;
        }
        binding.messageText.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        Job job = loadJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        // The coroutine runs in the activity's lifecycleScope, which also cancels it when the
        // lifecycle is destroyed; StreamLoader receives this activity as its target.
        loadJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StreamLoader(this));
    }
    
    /**
     * Carrega embed do terceiro via WebView com player fullscreen.
     */
    public final void loadEmbedHtml(java.lang.String url) {
        // The player view is hidden for the embed, but the player itself is left in place and is
        // still released in onDestroy.
        binding.playerView.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
        // The URL sits inside a double-quoted src attribute, so &, " and ' are escaped. & goes
        // first so the entities added after it are not escaped again, e.g. a"b&c becomes
        // a&quot;b&amp;c.
        java.lang.String html = "<!DOCTYPE html>\n<html><head>\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1.0\">\n<style>html,body{margin:0;padding:0;width:100%;height:100%;background:#000;overflow:hidden}\niframe{position:fixed;top:0;left:0;width:100%;height:100%;border:0;background:#000}</style>\n</head><body>\n<iframe src=\""
                + StringsKt.replace(StringsKt.replace(StringsKt.replace(url, "&", "&amp;", false), "\"", "&quot;", false), "'", "&#39;", false)
                + "\" allow=\"autoplay; encrypted-media; fullscreen; picture-in-picture\" allowfullscreen allow=\"autoplay; encrypted-media\" frameborder=\"0\" scrolling=\"no\"></iframe>\n</body></html>";
        WebView webView = binding.webView;
        // use the embed's origin as base URL when it parses
        java.lang.String baseUrl = null;
        // For a non-web URL baseUrl stays null, and loadDataWithBaseURL then loads the page
        // without that origin.
        if (isWebUrl(url)) {
            try {
                URI uri = new URI(url);
                // Only scheme and host are kept, so path, query and any explicit port are dropped
                // from the base URL.
                baseUrl = uri.getScheme() + "://" + uri.getHost();
            } catch (Exception e) {
                // java.net.URI rejects some strings that Uri.parse accepts, such as ones with
                // unescaped characters like "|"; the full URL is then used as the base instead.
                baseUrl = url;
            }
        }
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
    }
    
    private static boolean isWebUrl(java.lang.String url) {
        Uri uri = Uri.parse(url);
        java.lang.String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && uri.getHost() != null;
    }
    
    /**
     * Only a failed session start produces user feedback; the other session callbacks do nothing
     * here.
     */
    @Override()
    public final void onSessionStarting(Session session) {
    }
    
    @Override()
    public final void onSessionStarted(Session session, java.lang.String sessionId) {
    }
    
    @Override()
    public final void onSessionStartFailed(Session session, int errorCode) {
        // errorCode is ignored; the same short toast appears for every failure.
        Toast.makeText(this, getString(2131820870), Toast.LENGTH_SHORT).show();
    }
    
    @Override()
    public final void onSessionEnding(Session session) {
    }
    
    @Override()
    public final void onSessionEnded(Session session, int errorCode) {
    }
    
    @Override()
    public final void onSessionResuming(Session session, java.lang.String sessionId) {
    }
    
    @Override()
    public final void onSessionResumed(Session session, boolean wasSuspended) {
    }
    
    @Override()
    public final void onSessionResumeFailed(Session session, int errorCode) {
    }
    
    @Override()
    public final void onSessionSuspended(Session session, int errorCode) {
    }
    
    @Override()
    public final void onDestroy() {
        // The load coroutine is cancelled first so it cannot keep updating views or the player
        // while they are being torn down.
        Job job = loadJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        super.onDestroy();
        // This undoes the listener registration from onCreate. The framework only logs a
        // RemoteException, and any other exception is swallowed so the rest of
        // teardown still runs.
        try {
            CastContext context = castContext;
            if (context != null) {
                Preconditions.checkMainThread();
                SessionManager sessionManager = context.getSessionManager();
                if (sessionManager != null) {
                    sessionManager.removeSessionManagerListener(this, Session.class);
                }
            }
        } catch (Exception e) {}
        // The WebView is destroyed after the Cast listener is removed, so the session callbacks
        // cannot fire during or after it.
        binding.webView.destroy();
        
        // release the player
        ExoPlayerImpl player = exoPlayer;
        // The log line records the player's identity hash, a library tag, device info and the
        // module list, which is read under the ExoPlayerLibraryInfo class lock.
        StringBuilder message = new StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(player)))
                .append(" [AndroidXMedia3/1.5.0] [").append(Util.deviceInfo).append("] [");
        HashSet registeredModules = ExoPlayerLibraryInfo.registeredModules;
        java.lang.String modules;
        synchronized (ExoPlayerLibraryInfo.class) {
            modules = ExoPlayerLibraryInfo.registeredModulesString;
        }
        Logs.info("ExoPlayerImpl", message.append(modules).append("]").toString());
        // The player's release is carried out step by step here: thread check, noisy-audio
        // receiver off, audio focus dropped and the focus state reset to 0.
        player.verifyApplicationThread();
        player.audioBecomingNoisyManager.disable();
        player.wakeLockManager.getClass();
        player.wifiLockManager.getClass();
        AudioFocusHelper audioFocus = player.audioFocusManager;
        audioFocus.playerControl = null;
        audioFocus.abandonAudioFocusIfHeld();
        audioFocus.setAudioFocusState(0);
        // When the internal player's release returns false, listeners are sent event 10 while they
        // are still registered; after listeners.release below, they get nothing further.
        if (!player.internalPlayer.release()) {
            player.listeners.sendEvent(10, new PlayerEventCallback(15));
        }
        player.listeners.release();
        // Pending playback-info updates are dropped so no queued message reaches the player after
        // release.
        player.playbackInfoUpdateHandler.handler.removeCallbacksAndMessages(null);
        BandwidthEstimator bandwidthMeter = player.bandwidthMeter;
        EventTarget collector = player.analyticsCollector;
        // The cast assumes the bandwidth meter is a DefaultBandwidthEstimator;
        // CopyOnWriteArrayList iterates over a snapshot, so removing entries inside the loop is
        // allowed and every entry for the analytics collector is marked released and removed.
        CopyOnWriteArrayList meterListeners = (CopyOnWriteArrayList) ((DefaultBandwidthEstimator) bandwidthMeter).eventDispatcher.listeners;
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) meterListeners) {
            if (entry.listener == collector) {
                entry.released = true;
                meterListeners.remove(entry);
            }
        }
        PlaybackSnapshot current = player.playbackInfo;
        // While sleeping for offload, the stored position is stale, so it is re-estimated before
        // the snapshot is rewritten.
        if (current.sleepingForOffload) {
            player.playbackInfo = current.copyWithEstimatedPosition();
        }
        // The final snapshot is forced to state 1, its loading period is set to its own period,
        // and the buffered position is set equal to the current position with zero total buffered
        // duration, so it reports nothing buffered.
        PlaybackSnapshot idle = player.playbackInfo.copyWithPlaybackState(1);
        player.playbackInfo = idle;
        PlaybackSnapshot loading = idle.copyWithLoadingPeriodId(idle.periodId);
        player.playbackInfo = loading;
        loading.bufferedPositionUs = loading.positionUs;
        player.playbackInfo.totalBufferedDurationUs = 0L;
        EventTarget analytics = player.analyticsCollector;
        MessageHandler handler = analytics.handler;
        Logs.checkNotNull(handler);
        // The analytics release is posted to the collector's handler; checkNotNull fails if that
        // handler was never set.
        handler.post(new DeferredTask(21, analytics));
        player.trackSelector.release();
        player.removeSurfaceCallbacks();
        // Only a surface the player owns is released, and the field is cleared so it cannot be
        // released twice.
        Surface surface = player.ownedSurface;
        if (surface != null) {
            surface.release();
            player.ownedSurface = null;
        }
        player.currentCues = CueSet.EMPTY;
    }
    
    @Override()
    public final void onPause() {
        super.onPause();
        if (!usingWebEmbed) {
            // pause playback
            ExoPlayerImpl player = exoPlayer;
            player.verifyApplicationThread();
            // The audio focus manager is told playWhenReady is now false; a returned command of -1
            // maps the second argument to 2, and any other command maps it to 1.
            int state = player.getPlaybackState();
            int command = player.audioFocusManager.updateAudioFocus(state, false);
            player.updatePlayWhenReady(command, command == -1 ? 2 : 1, false);
        }
    }
    
    @Override()
    public final void onResume() {
        super.onResume();
        if (!usingWebEmbed) {
            ExoPlayerImpl player = exoPlayer;
            // nothing to do while already playing
            if (player.getPlaybackState() == 3 && player.getPlayWhenReady()) {
                player.verifyApplicationThread();
                if (player.playbackInfo.suppressionReason == 0) {
                    return;
                }
            }
            // In every other case playWhenReady is set to true through the audio focus manager,
            // using the same mapping as onPause: command -1 gives 2, any other command gives 1.
            ExoPlayerImpl resumed = exoPlayer;
            resumed.verifyApplicationThread();
            int state = resumed.getPlaybackState();
            int command = resumed.audioFocusManager.updateAudioFocus(state, true);
            resumed.updatePlayWhenReady(command, command == -1 ? 2 : 1, true);
        }
    }
}
