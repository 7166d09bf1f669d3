// Stand-in for androidx's Fragment as the app's spelled-out Glide load reads it: context, host,
// child manager, lifecycle, attached state and view, all taken from the real Fragment.
package fragments;

import activity.HostActivity;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.u_2;

public class HostedFragment extends Fragment {
    // The host while attached to a HostActivity, else null.
    public FragmentHost host;
    public final u_2 lifecycle = new u_2(this);
    // The fragment's view from its creation to its destruction (the view LifecycleOwner is set and
    // cleared at those points). Like all LiveData observing, this needs the main thread.
    public View view;

    public HostedFragment() {
        getViewLifecycleOwnerLiveData().observeForever(owner -> view = owner == null ? null : getView());
    }

    public Context context() {
        return getContext();
    }

    public ChildManager childManager() {
        return new ChildManager(getChildFragmentManager());
    }

    public boolean isAttached() {
        return isAdded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = getActivity() instanceof HostActivity activity ? activity.controller() : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }
}
