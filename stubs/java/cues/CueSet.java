// Stand-in for the cue holder media3's ExoPlayerImpl keeps as currentCues: a wrapper over a real
// CueGroup. EMPTY holds no cues at time zero.
package cues;

import androidx.media3.common.text.CueGroup;

public final class CueSet {
    public static final CueSet EMPTY = new CueSet(CueGroup.EMPTY_TIME_ZERO);

    public final CueGroup group;

    public CueSet(CueGroup group) {
        this.group = group;
    }
}
