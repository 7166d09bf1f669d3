// Stand-in for media3's AudioFocusManager as PlayerActivity spells it out. This stand-in requests
// no audio focus: it never holds any, and it always lets the player play as asked.
package exoplayer;

public final class AudioFocusHelper {
    /** What a focus change would be reported to. Nothing is reported here, so it stays unused. */
    public interface PlayerControl {
        void executePlayerCommand(int playerCommand);
    }

    public PlayerControl playerControl;
    /** 0 is "no focus requested", the only state this stand-in is ever in. */
    public int audioFocusState;

    /**
     * Returns the player command for the given playback state and request: 1 plays when ready,
     * -1 would forbid playing, 0 would wait for focus. Without focus handling the answer is 1.
     */
    public int updateAudioFocus(int playbackState, boolean playWhenReady) {
        abandonAudioFocusIfHeld();
        setAudioFocusState(0);
        return 1;
    }

    /** No focus is ever held, so there is nothing to give back. */
    public void abandonAudioFocusIfHeld() {
    }

    public void setAudioFocusState(int state) {
        audioFocusState = state;
    }
}
