// Stand-in for media3's BandwidthMeter interface. The real player measures bandwidth itself, so
// this stand-in declares nothing.
package bandwidth;

public interface BandwidthEstimator {
}
