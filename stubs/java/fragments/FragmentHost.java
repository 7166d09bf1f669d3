// Stand-in for androidx's FragmentHostCallback as the app's spelled-out Glide load reads it: the
// host activity and its fragment manager.
package fragments;

import activity.HostActivity;

public class FragmentHost {
    public final HostActivity activity;
    public final ChildManager manager;

    public FragmentHost(HostActivity activity, ChildManager manager) {
        this.activity = activity;
        this.manager = manager;
    }
}
