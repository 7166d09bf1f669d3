// Stand-in for media3's MediaLibraryInfo module registry that PlayerActivity reads for its release
// log line. The set and the string are kept in step, e.g. "media3.common, media3.exoplayer".
package mediainfo;

import java.util.HashSet;

public final class ExoPlayerLibraryInfo {
    public static final HashSet<String> registeredModules = new HashSet<>();
    public static String registeredModulesString = "media3.common";

    static {
        registeredModules.add("media3.common");
    }

    private ExoPlayerLibraryInfo() {
    }

    public static synchronized void registerModule(String name) {
        if (registeredModules.add(name)) {
            registeredModulesString = registeredModulesString + ", " + name;
        }
    }
}
