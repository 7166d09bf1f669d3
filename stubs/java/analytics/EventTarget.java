// Stand-in for media3's DefaultAnalyticsCollector as PlayerActivity spells it out: it has a
// handler to run its release on, and a flag that release sets.
package analytics;

import mediautil.MessageHandler;

public final class EventTarget {
    public final MessageHandler handler;
    public boolean released;

    public EventTarget(MessageHandler handler) {
        this.handler = handler;
    }
}
