/*
 * Keeps one process-wide index into a fixed list of three hosts. isFeed checks whether a URL is on
 * a known host and is not a search or wp-json request, pick moves a URL to the selected host, and
 * rotate advances the selection.
 */
package br.com.dratalor.data;

public final class MirrorFallback {
    private static final String[] TAGS = {
        "mirror.workers.dev.example",
        "filmsdereflexion.com",
        "lnefilm.com",
    };
    /**
     * This is shared by every caller and starts at the first entry, and only rotate changes it;
     * with three entries it goes 0, 1, 2 and then back to 0.
     */
    private static int cur = 0;

    public static boolean isFeed(String url) {
        return !url.contains("?s=") && !url.contains("wp-json") && (url.contains("workers.dev") || url.contains("filmsdereflexion.com") || url.contains("lnefilm.com"));
    }

    public static String pick(String url) {
        String tag = TAGS[cur];
        if (url.contains(tag)) return url;
        // Example with the index on the first entry: a URL on the third host gets that host
        // replaced by the first, and a URL on neither the second nor the third host comes back
        // unchanged.
        if (!url.contains("filmsdereflexion.com")) return url.contains("lnefilm.com") ? url.replace("lnefilm.com", tag) : url;
        return url.replace("filmsdereflexion.com", tag);
    }

    public static void rotate() {
        cur = (cur + 1) % TAGS.length;
    }
}
