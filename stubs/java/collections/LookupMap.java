// Stand-in for the androidx ArrayMap<View, Fragment> that Glide's RequestManagerRetriever fills to
// find the fragment owning a view; a plain HashMap does the same job.
package collections;

import android.view.View;
import androidx.fragment.app.Fragment;
import java.util.HashMap;

public class LookupMap extends HashMap<View, Fragment> {
}
