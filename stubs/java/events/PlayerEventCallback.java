// Stand-in for the event lambdas media3's ExoPlayerImpl sends through its ListenerSet. The kind
// picks the event: 15 reports that releasing the player timed out.
package events;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

public final class PlayerEventCallback implements ListenerSet.Event<Player.Listener> {
    public final int kind;

    public PlayerEventCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Player.Listener listener) {
        switch (kind) {
            case 15:
                listener.onPlayerError(ExoPlaybackException.createForUnexpected(
                        new ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE),
                        PlaybackException.ERROR_CODE_TIMEOUT));
                break;
            default:
                throw new IllegalStateException("Unknown event kind " + kind);
        }
    }
}
