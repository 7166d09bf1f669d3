// Stand-in for androidx's FragmentManager as the app's spelled-out Glide load uses it: it wraps a
// real FragmentManager; fragmentList() gives the HostedFragments among its fragments.
package fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import java.util.List;

public class ChildManager {
    private final FragmentManager manager;

    public ChildManager(FragmentManager manager) {
        this.manager = manager;
    }

    public List<HostedFragment> fragmentList() {
        List<HostedFragment> list = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof HostedFragment hosted) {
                list.add(hosted);
            }
        }
        return list;
    }
}
