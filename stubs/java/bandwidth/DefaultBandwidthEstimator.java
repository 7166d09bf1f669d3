// Stand-in for media3's DefaultBandwidthMeter as PlayerActivity spells it out: only the event
// dispatcher and its list of listener entries.
package bandwidth;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DefaultBandwidthEstimator implements BandwidthEstimator {
    public static final class EventDispatcher {
        public final CopyOnWriteArrayList<ListenerEntry> listeners = new CopyOnWriteArrayList<>();
    }

    public final EventDispatcher eventDispatcher = new EventDispatcher();
}
