// Stand-in for Glide's BaseRequestOptions as the app's spelled-out Glide load uses it: it records the
// transformation picked for the view's scale type, and glideOptions() turns it into real RequestOptions.
package request;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import transform.ScaleStrategy;

public class RequestOptionsBase implements Cloneable {
    // 2048 (1 << 11) is Glide's TRANSFORMATION bit: a transformation is set.
    public int flags;
    // Glide's isScaleOnlyOrNoTransform: the transformation only scales, so hardware bitmaps are safe.
    public boolean scaleOnly;
    ScaleStrategy strategy;
    BitmapTransformation transform;

    public static boolean isSet(int flags, int flag) {
        return (flags & flag) != 0;
    }

    @Override
    public RequestOptionsBase clone() {
        try {
            return (RequestOptionsBase) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    // Glide's optionalTransform(DownsampleStrategy, Transformation): like Glide, it clears scaleOnly,
    // which the caller sets again afterwards for scale-only transformations.
    public RequestOptionsBase withTransform(ScaleStrategy strategy, BitmapTransformation transform) {
        this.strategy = strategy;
        this.transform = transform;
        this.scaleOnly = false;
        this.flags |= 2048;
        return this;
    }

    public RequestOptions glideOptions() {
        RequestOptions options = new RequestOptions();
        if (transform == null) {
            return options;
        }
        // Glide's public API marks a transformation scale-only only through optionalCenterInside()
        // and optionalFitCenter(): the same strategy with an equal transformation.
        if (scaleOnly && strategy == ScaleStrategy.inside && transform instanceof CenterInside) {
            return options.optionalCenterInside();
        }
        if (scaleOnly && strategy == ScaleStrategy.fit && transform instanceof FitCenter) {
            return options.optionalFitCenter();
        }
        return options.downsample(strategy.strategy).optionalTransform(transform);
    }
}
