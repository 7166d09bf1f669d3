// Stand-in for the center-inside transformation the app's spelled-out Glide load picks for
// CENTER_INSIDE and FIT_XY; it is Glide's own CenterInside.
package transform;

import com.bumptech.glide.load.resource.bitmap.CenterInside;

public class InsideTransform extends CenterInside {
}
