// Stand-in for the small Runnables media3 posts to a handler. The kind picks the work: 21 is the
// analytics collector's release, which marks the collector released.
package support;

import analytics.EventTarget;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 21:
                ((EventTarget) target).released = true;
                break;
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
