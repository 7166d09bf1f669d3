// Stand-in for the center-crop transformation the app's spelled-out Glide load picks for
// CENTER_CROP; it is Glide's own CenterCrop.
package transform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class CropTransform extends CenterCrop {
}
