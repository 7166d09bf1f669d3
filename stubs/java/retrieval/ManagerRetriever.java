// Stand-in for Glide's RequestManagerRetriever as the app's spelled-out Glide load uses it; the
// managers it gives are real Glide RequestManagers (Glide.with, or Glide's public constructor).
package retrieval;

import activity.HostActivity;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import androidx.lifecycle.u_2;
import collections.LookupMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.b_2;
import com.bumptech.glide.m_2;
import com.bumptech.glide.manager.LifecycleListener;
import fragments.ChildManager;
import fragments.HostedFragment;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import util.Util;

public final class ManagerRetriever {
    public final LookupMap viewMap = new LookupMap();
    public final Tracker tracker = new Tracker();
    public final Factory factory = new Factory();
    private final b_2 glide;

    public ManagerRetriever(b_2 glide) {
        this.glide = glide;
    }

    public m_2 forContext(Context context) {
        return new m_2(glide, Glide.with(context), context);
    }

    public m_2 forActivity(HostActivity activity) {
        return new m_2(glide, Glide.with(activity), activity);
    }

    public static Activity findActivity(Context context) {
        if (context instanceof Activity activity) {
            return activity;
        }
        return context instanceof ContextWrapper wrapper ? findActivity(wrapper.getBaseContext()) : null;
    }

    // Maps each fragment's view, and those of its child fragments, to the fragment.
    public static void collectViews(List<HostedFragment> fragments, LookupMap viewMap) {
        for (HostedFragment fragment : fragments) {
            if (fragment.view != null) {
                viewMap.put(fragment.view, fragment);
                collectViews(fragment.childManager().fragmentList(), viewMap);
            }
        }
    }

    // Glide's first-frame wait for hardware bitmaps: the real retriever registers an activity when it
    // is asked for that activity's manager.
    public static final class Tracker {
        public void track(HostActivity activity) {
            Glide.with(activity);
        }
    }

    // Glide's LifecycleRequestManagerRetriever: one real RequestManager per fragment lifecycle, made
    // with Glide's public constructor, dropped when that lifecycle is destroyed.
    public static final class Factory {
        private final Map<u_2, RequestManager> managers = new HashMap<>();

        public m_2 build(Context context, b_2 glide, u_2 lifecycle, ChildManager children, boolean visible) {
            Util.checkThread();
            RequestManager manager = managers.get(lifecycle);
            if (manager == null) {
                manager = new RequestManager(glide.c, lifecycle, () -> descendants(children, new HashSet<>()), context);
                managers.put(lifecycle, manager);
                lifecycle.addListener(new LifecycleListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                    }

                    @Override
                    public void onDestroy() {
                        managers.remove(lifecycle);
                    }
                });
                // A visible fragment starts its loads at once.
                if (visible) {
                    manager.onStart();
                }
            }
            return new m_2(glide, manager, context);
        }

        // Glide's request manager tree: the managers of the fragments below, for the *Recursive calls.
        private Set<RequestManager> descendants(ChildManager children, Set<RequestManager> found) {
            for (HostedFragment child : children.fragmentList()) {
                descendants(child.childManager(), found);
                RequestManager manager = managers.get(child.lifecycle);
                if (manager != null) {
                    found.add(manager);
                }
            }
            return found;
        }
    }
}
