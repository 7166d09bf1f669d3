package common;

import android.view.View;

import app.catalog.CardViewHolder;

/**
 * Delayed actions. Kind 20 hides a card's spinner once its thumbnail had time to load.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ((CardViewHolder) this.target).progressView.setVisibility(View.GONE);
                break;
        }
    }
}
