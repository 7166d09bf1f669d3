// Stand-in for androidx's FragmentActivity as the app's spelled-out Glide load reads it:
// controller() gives this activity with its real support FragmentManager.
package activity;

import androidx.fragment.app.FragmentActivity;
import fragments.ChildManager;
import fragments.FragmentHost;

public class HostActivity extends FragmentActivity {
    public HostActivity() {
        super();
    }

    public FragmentHost controller() {
        return new FragmentHost(this, new ChildManager(getSupportFragmentManager()));
    }
}
