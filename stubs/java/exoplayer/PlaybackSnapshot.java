// Stand-in for media3's PlaybackInfo as PlayerActivity spells it out: a small value holder whose
// copyWith... methods return modified copies. The real state lives in the real ExoPlayer.
package exoplayer;

import androidx.media3.exoplayer.source.MediaSource;

public final class PlaybackSnapshot {
    /** Period id used before any media is known, as media3's placeholder. */
    public static final MediaSource.MediaPeriodId PLACEHOLDER_PERIOD_ID = new MediaSource.MediaPeriodId(new Object());

    public int playbackState = 1; // STATE_IDLE
    public MediaSource.MediaPeriodId periodId = PLACEHOLDER_PERIOD_ID;
    public MediaSource.MediaPeriodId loadingPeriodId = PLACEHOLDER_PERIOD_ID;
    public boolean sleepingForOffload;
    public int suppressionReason; // 0 is PLAYBACK_SUPPRESSION_REASON_NONE
    public long positionUs;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;

    public PlaybackSnapshot() {
    }

    private PlaybackSnapshot(PlaybackSnapshot other) {
        playbackState = other.playbackState;
        periodId = other.periodId;
        loadingPeriodId = other.loadingPeriodId;
        sleepingForOffload = other.sleepingForOffload;
        suppressionReason = other.suppressionReason;
        positionUs = other.positionUs;
        bufferedPositionUs = other.bufferedPositionUs;
        totalBufferedDurationUs = other.totalBufferedDurationUs;
    }

    /** This stand-in plays nothing itself, so the estimate is the recorded position. */
    public PlaybackSnapshot copyWithEstimatedPosition() {
        return new PlaybackSnapshot(this);
    }

    public PlaybackSnapshot copyWithPlaybackState(int playbackState) {
        PlaybackSnapshot copy = new PlaybackSnapshot(this);
        copy.playbackState = playbackState;
        return copy;
    }

    public PlaybackSnapshot copyWithLoadingPeriodId(MediaSource.MediaPeriodId loadingPeriodId) {
        PlaybackSnapshot copy = new PlaybackSnapshot(this);
        copy.loadingPeriodId = loadingPeriodId;
        return copy;
    }
}
