// Stand-in for a fragment's LifecycleRegistry as the app's spelled-out Glide load reads it: it follows
// the fragment's real Lifecycle for a Glide RequestManager, as Glide's LifecycleLifecycle does.
package androidx.lifecycle;

import com.bumptech.glide.manager.LifecycleListener;
import java.util.HashMap;
import java.util.Map;

public final class u_2 implements com.bumptech.glide.manager.Lifecycle {
    // The owner, not its Lifecycle: a reused fragment gets a new Lifecycle.
    private final LifecycleOwner owner;
    private final Map<LifecycleListener, LifecycleEventObserver> observers = new HashMap<>();

    public u_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addListener(LifecycleListener listener) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            listener.onDestroy();
            return;
        }
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            listener.onStop();
        }
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                listener.onStart();
            } else if (event == Lifecycle.Event.ON_STOP) {
                listener.onStop();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                listener.onDestroy();
            }
        };
        observers.put(listener, observer);
        // addObserver replays the events up to the current state, so a started owner calls onStart.
        lifecycle.addObserver(observer);
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        LifecycleEventObserver observer = observers.remove(listener);
        if (observer != null) {
            owner.getLifecycle().removeObserver(observer);
        }
    }
}
