// Stand-in for Glide's ImageViewTargetFactory result as the app's spelled-out Glide load builds it:
// kind 0 holds a BitmapImageViewTarget, kind 1 a DrawableImageViewTarget.
package target;

import android.widget.ImageView;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

public class ImageTarget {
    public final ImageViewTarget<?> target;

    public ImageTarget(ImageView view, int kind) {
        this.target = kind == 0 ? new BitmapImageViewTarget(view) : new DrawableImageViewTarget(view);
    }
}
