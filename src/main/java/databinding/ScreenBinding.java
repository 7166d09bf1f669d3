package databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * View holder shared by the main and detail screens. Each screen fills the fields with its own
 * views: h..n hold them as Object, and the screens cast them back. The getters give the Kotlin
 * loaders the three views they read: the progress bar (k), the info text (j) and the empty text (i).
 */
public final class ScreenBinding {
    public Object h;
    public Object i;
    public Object j;
    public Object k;
    public Object l;
    public Object m;
    public Object n;

    public final ProgressBar getProgressBar() {
        return (ProgressBar) this.k;
    }

    public final TextView getInfoText() {
        return (TextView) this.j;
    }

    public final TextView getEmptyText() {
        return (TextView) this.i;
    }
}
