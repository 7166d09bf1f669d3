// Stand-in for Glide's Preconditions.checkNotNull(Object, String) as the app's spelled-out Glide
// load uses it.
package util;

public final class Checks {
    private Checks() {
    }

    public static void notNull(Object arg, String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
    }
}
