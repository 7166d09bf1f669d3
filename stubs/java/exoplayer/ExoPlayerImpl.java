// Stand-in for media3's ExoPlayerImpl internals that PlayerActivity spells out. It is a real media3
// Player: it forwards to a real ExoPlayer built from the builder's context, and keeps only the
// fields PlayerActivity pauses, resumes and releases it through.
package exoplayer;

import analytics.EventTarget;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import bandwidth.BandwidthEstimator;
import bandwidth.DefaultBandwidthEstimator;
import bandwidth.ListenerEntry;

import cues.CueSet;

import java.util.concurrent.CopyOnWriteArrayList;

import mediainfo.ExoPlayerLibraryInfo;
import mediautil.MessageHandler;

public final class ExoPlayerImpl extends ForwardingPlayer {
    static {
        ExoPlayerLibraryInfo.registerModule("media3.exoplayer");
    }

    /** The player's listeners. Each one is registered on the real player and gets its events. */
    public final class ListenerList {
        private final CopyOnWriteArrayList<Player.Listener> registered = new CopyOnWriteArrayList<>();

        public void add(Player.Listener listener) {
            registered.add(listener);
            addListener(listener);
        }

        /** Delivers the event to every registered listener now. The flag is not needed here. */
        public void sendEvent(int eventFlag, ListenerSet.Event<Player.Listener> event) {
            for (Player.Listener listener : registered) {
                event.invoke(listener);
            }
        }

        public void release() {
            for (Player.Listener listener : registered) {
                removeListener(listener);
            }
            registered.clear();
        }
    }

    /** Releases the real player. Its release does not time out here, so the answer is true. */
    public final class InternalPlayer {
        public boolean release() {
            ((ExoPlayer) getWrappedPlayer()).release();
            return true;
        }
    }

    /** Holds the handler that playback info updates would be posted to. */
    public static final class PlaybackInfoUpdateHandler {
        public final Handler handler;

        PlaybackInfoUpdateHandler(Handler handler) {
            this.handler = handler;
        }
    }

    /** No noisy-audio receiver is registered here, so disabling only clears the flag. */
    public static final class AudioBecomingNoisyManager {
        public boolean enabled;

        public void disable() {
            enabled = false;
        }
    }

    /** This stand-in takes no wake or Wi-Fi locks, so these hold nothing. */
    public static final class LockManager {
    }

    public final ListenerList listeners = new ListenerList();
    public final InternalPlayer internalPlayer = new InternalPlayer();
    public final PlaybackInfoUpdateHandler playbackInfoUpdateHandler;
    public final DefaultTrackSelector trackSelector;
    public final AudioBecomingNoisyManager audioBecomingNoisyManager = new AudioBecomingNoisyManager();
    public final LockManager wakeLockManager = new LockManager();
    public final LockManager wifiLockManager = new LockManager();
    public final AudioFocusHelper audioFocusManager = new AudioFocusHelper();
    public final BandwidthEstimator bandwidthMeter;
    public final EventTarget analyticsCollector;
    public PlaybackSnapshot playbackInfo = new PlaybackSnapshot();
    /** A surface the player made itself. The real player handles PlayerView's surfaces. */
    public Surface ownedSurface;
    public CueSet currentCues = CueSet.EMPTY;

    public ExoPlayerImpl(PlayerBuilder builder) {
        this(builder, new DefaultTrackSelector(builder.context));
    }

    private ExoPlayerImpl(PlayerBuilder builder, DefaultTrackSelector trackSelector) {
        super(new ExoPlayer.Builder(builder.context).setTrackSelector(trackSelector).build());
        this.trackSelector = trackSelector;
        playbackInfoUpdateHandler = new PlaybackInfoUpdateHandler(new Handler(getApplicationLooper()));
        analyticsCollector = new EventTarget(new MessageHandler(new Handler(Looper.getMainLooper())));
        DefaultBandwidthEstimator meter = new DefaultBandwidthEstimator();
        meter.eventDispatcher.listeners.add(new ListenerEntry(analyticsCollector));
        bandwidthMeter = meter;
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != getApplicationLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    /**
     * Applies a play-when-ready request after audio focus: command -1 (do not play) turns it off,
     * command 0 (wait for focus) keeps it but records a transient focus loss as suppression. The
     * real player reports the change to listeners itself, so the reason is not passed on.
     */
    public void updatePlayWhenReady(int playerCommand, int changeReason, boolean playWhenReady) {
        boolean play = playWhenReady && playerCommand != -1;
        playbackInfo.suppressionReason = play && playerCommand != 1 ? 1 : 0;
        setPlayWhenReady(play);
    }

    /** The real player attaches and detaches PlayerView's surfaces itself: nothing to remove. */
    public void removeSurfaceCallbacks() {
    }
}
