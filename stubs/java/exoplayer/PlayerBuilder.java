// Stand-in for media3's ExoPlayer.Builder fields that PlayerActivity spells out: the context the
// player is built for and the flag that lets a builder build only one player. ExoPlayerImpl hands
// the context on to a real ExoPlayer.Builder.
package exoplayer;

import android.content.Context;

public final class PlayerBuilder {
    public final Context context;
    public boolean buildCalled;

    public PlayerBuilder(Context context) {
        this.context = context;
    }
}
