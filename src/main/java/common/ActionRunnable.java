package common;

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
                // 8 is GONE
                ((CardViewHolder) this.target).progressView.setVisibility(8);
                break;
        }
    }
}
