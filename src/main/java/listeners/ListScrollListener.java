package listeners;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.LoadMoreLoader;

import br.com.dratalor.ui.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 1 loads the next page when the grid cannot scroll further down. A load starts only when
 * the last page had a next link (isPending) and no other load is running (hasLoaded, which
 * LoadMoreLoader clears when it is done). An emptied grid loads nothing: its old next link is stale.
 */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final MainActivity activity;

    public ListScrollListener(int kind, MainActivity mainActivity) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            default:
                MainActivity mainActivity = this.activity;
                // 1 is "down": false means the last row is on screen.
                if (!recyclerView.canScrollVertically(1) && mainActivity.isPending && !mainActivity.hasLoaded
                        && recyclerView.getAdapter().getItemCount() > 0) {
                    mainActivity.hasLoaded = true;
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMoreLoader(mainActivity));
                }
                break;
        }
    }
}
