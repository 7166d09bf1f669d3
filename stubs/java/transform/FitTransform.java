// Stand-in for the fit-center transformation the app's spelled-out Glide load picks for
// FIT_CENTER, FIT_START and FIT_END; it is Glide's own FitCenter.
package transform;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

public class FitTransform extends FitCenter {
}
