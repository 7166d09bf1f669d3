// Stand-in for Glide's DownsampleStrategy constants as the app's spelled-out Glide load names them;
// each wraps the real strategy.
package transform;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class ScaleStrategy {
    public static final ScaleStrategy crop = new ScaleStrategy(DownsampleStrategy.CENTER_OUTSIDE);
    public static final ScaleStrategy inside = new ScaleStrategy(DownsampleStrategy.CENTER_INSIDE);
    public static final ScaleStrategy fit = new ScaleStrategy(DownsampleStrategy.FIT_CENTER);

    public final DownsampleStrategy strategy;

    private ScaleStrategy(DownsampleStrategy strategy) {
        this.strategy = strategy;
    }
}
