/*
 * Listens to a Media3 player and keeps the player screen's progress bar in step with playback. The
 * bar shows while the player buffers and hides once it is ready, has ended or reports an error.
 * Both active handlers read the activity's binding, so events that arrive before the binding is
 * set throw UninitializedPropertyAccessException.
 */
package app.catalog;

import br.com.dratalor.ui.PlayerActivity;

import databinding.PlayerBinding;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only onPlaybackStateChanged and onPlayerError act on the player screen. Every other callback is empty, so those events change
 * nothing here.
 */
public final class PlayerEventListener implements Player.Listener {
    /**
     * The screen whose binding holds the progress bar. It is kept for as long as the listener
     * lives.
     */
    public final PlayerActivity player;

    public PlayerEventListener(PlayerActivity playerActivity) {
        this.player = playerActivity;
    }

    @Override
    public final void onRepeatModeChanged(int value) {
    }

    // Shows the loading view while buffering (2) and hides it when ready (3) or ended (4)
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // State 1 (idle) matches neither branch, so the bar keeps whatever visibility it already
        // had.
        PlayerActivity playerActivity = this.player;
        if (playbackState == 2) {
            PlayerBinding binding = playerActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.progressBar.setVisibility(0);
        } else if (playbackState == 3 || playbackState == 4) {
            PlayerBinding binding = playerActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Ready and ended both hide the bar, so it stays hidden after playback completes.
            binding.progressBar.setVisibility(8);
        }
    }

    /**
     * Changes to the error state, including its clearing, are ignored here. Only the onPlayerError
     * call hides the bar.
     */
    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int value) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata value) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo value) {
    }

    /**
     * Play and pause changes do not touch the bar. Only the playback state and errors do.
     */
    @Override
    public final void onIsPlayingChanged(boolean value) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes value) {
    }

    @Override
    public final void onAudioSessionIdChanged(int value) {
    }

    @Override
    public final void onIsLoadingChanged(boolean value) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // A null error fails here, before the binding is read.
        Intrinsics.checkNotNullParameter(error, "error");
        PlayerBinding binding = this.player.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Only the bar is hidden. No message is shown, and the player is not stopped or retried
        // here.
        binding.progressBar.setVisibility(8);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters value) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize value) {
    }

    @Override
    public final void onCues(List cues) {
    }

    @Override
    public final void onDeviceVolumeChanged(int value, boolean flag) {
    }

    /**
     * Moving to another media item does not show the bar by itself. A buffering state that follows
     * it does.
     */
    @Override
    public final void onMediaItemTransition(MediaItem item, int reason) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean flag, int value) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onTracksChanged(Tracks value) {
    }

    @Override
    public final void onCues(CueGroup cues) {
    }

    @Override
    public final void onMetadata(Metadata value) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean value) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands value) {
    }
}
