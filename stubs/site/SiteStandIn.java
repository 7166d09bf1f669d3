// Stand-in for the catalogue web site that the app's Scraper reads, served on 127.0.0.1 for
// local runs and tests. It computes every answer from stubs/site/titles.tsv and the request;
// there are no stored pages. JDK only.
//   Run:  java stubs/site/SiteStandIn.java 8089        (from the project root)
//   Test: HttpServer s = SiteStandIn.start(0); ... s.stop(0);
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SiteStandIn {
    static final int PAGE_SIZE = 6;
    static final String HTML = "text/html; charset=utf-8";
    static final Map<String, String> GENRES = new LinkedHashMap<>();
    static {
        String[] g = {"acao", "Ação", "aventura", "Aventura", "comedia", "Comédia", "drama", "Drama",
            "ficcao-cientifica", "Ficção científica", "terror", "Terror", "thriller", "Suspense",
            "romance", "Romance", "animacao", "Animação", "crime", "Crime", "fantasia", "Fantasia",
            "documentario", "Documentário"};
        for (int i = 0; i < g.length; i += 2) GENRES.put(g[i], g[i + 1]);
    }
    static final Pattern EPISODE = Pattern.compile("(.+)-(\\d+x\\d+)");

    record Source(String name, String nume) {}

    record Title(String post, String slug, String name, boolean series, String year, String quality,
                 String rating, List<String> genres, String audio, String desc, List<Source> sources,
                 Map<String, List<String>> episodes) {
        String path() { return (series ? "/serie/" : "/filme/") + slug + "/"; }
    }

    record Reply(int code, String type, byte[] body) {}

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("SiteStandIn listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = ephemeral); reads stubs/site/ from the current directory. */
    public static HttpServer start(int port) throws IOException {
        List<Title> titles = load(Path.of("stubs/site/titles.tsv"));
        byte[] poster = Files.readAllBytes(Path.of("stubs/site/poster.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Site site = new Site("http://127.0.0.1:" + server.getAddress().getPort(), titles, poster);
        server.createContext("/", site::handle);
        server.start();
        return server;
    }

    /** Columns: post slug title type year quality rating genres audio description sources episodes. */
    static List<Title> load(Path file) throws IOException {
        List<Title> out = new ArrayList<>();
        List<String> lines = Files.readAllLines(file, UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) continue;
            String[] f = line.split("\t", -1);
            List<Source> sources = new ArrayList<>();
            for (String s : list(f[10])) {
                int i = s.lastIndexOf(':');
                sources.add(new Source(s.substring(0, i), s.substring(i + 1)));
            }
            Map<String, List<String>> episodes = new LinkedHashMap<>();
            for (String e : list(f[11])) {
                String[] p = e.split(":", 2);
                episodes.put(p[0], List.of(p[1].split("\\|")));
            }
            out.add(new Title(f[0], f[1], f[2], f[3].equals("series"), f[4], f[5], f[6], list(f[7]), f[8],
                f[9], sources, episodes));
        }
        return out;
    }

    static List<String> list(String s) { return s.isBlank() ? List.of() : List.of(s.split(",")); }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String lower(String s) { return s.toLowerCase(Locale.ROOT); }

    static final class Site {
        final String base;
        final List<Title> titles;
        final byte[] poster;

        Site(String base, List<Title> titles, byte[] poster) {
            this.base = base;
            this.titles = titles;
            this.poster = poster;
        }

        void handle(HttpExchange ex) throws IOException {
            Reply r;
            try {
                String path = ex.getRequestURI().getPath();
                r = route(Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toList(),
                    param(ex.getRequestURI().getRawQuery(), "s"));
                if (r == null) r = new Reply(404, "text/plain; charset=utf-8", ("404 Not Found: " + path).getBytes(UTF_8));
            } catch (RuntimeException e) {
                r = new Reply(500, "text/plain; charset=utf-8", ("500 " + e).getBytes(UTF_8));
            }
            ex.getResponseHeaders().set("Content-Type", r.type());
            ex.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
            try (OutputStream out = ex.getResponseBody()) { out.write(r.body()); }
        }

        static String param(String rawQuery, String name) {
            if (rawQuery == null) return null;
            for (String kv : rawQuery.split("&")) {
                String[] p = kv.split("=", 2);
                if (p[0].equals(name)) return URLDecoder.decode(p.length > 1 ? p[1] : "", UTF_8);
            }
            return null;
        }

        Title bySlug(String slug) { return titles.stream().filter(t -> t.slug().equals(slug)).findFirst().orElse(null); }

        /** Returns null for 404. */
        Reply route(List<String> seg, String search) {
            String head = seg.isEmpty() ? "" : seg.get(0);
            String rest = String.join("/", seg.subList(Math.min(1, seg.size()), seg.size()));
            switch (head) {
                case "poster":
                    Title p = seg.size() == 2 && rest.endsWith(".png") ? bySlug(rest.substring(0, rest.length() - 4)) : null;
                    return p == null ? null : new Reply(200, "image/png", poster);
                case "wp-json":
                    return seg.size() == 6 && seg.get(1).equals("dooplayer") && seg.get(2).equals("v2")
                        ? playerJson(seg.get(3), seg.get(4), seg.get(5)) : null;
                case "embed":
                    return knownPlayer(rest) ? page("Embed", "<iframe src=\"" + base + "/player/" + rest + "/\" allowfullscreen></iframe>") : null;
                case "player":
                    return knownPlayer(rest) ? page("Player", "<iframe src=\"" + base + "/stream/" + rest + ".m3u8\" allowfullscreen></iframe>") : null;
                case "stream":
                    return rest.endsWith(".m3u8") && knownPlayer(rest.substring(0, rest.length() - 5))
                        ? new Reply(200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-ENDLIST\n".getBytes(UTF_8)) : null;
                case "episodio":
                    return seg.size() == 2 ? episode(rest) : null;
                case "filme": case "serie":
                    if (seg.size() == 2) {
                        Title t = bySlug(rest);
                        return t == null || t.series() != head.equals("serie") ? null : detail(t);
                    }
            }
            return listRoute(seg, search);
        }

        /** "src/<post>-<nume>" or "<host>/<slug>-SxE", as linked from the JSON endpoint and episode pages. */
        boolean knownPlayer(String rest) {
            String[] p = rest.split("/");
            if (p.length != 2) return false;
            for (Title t : titles) {
                if (p[0].equals("src") && t.sources().stream().anyMatch(s -> p[1].equals(t.post() + "-" + s.nume()))) return true;
                for (var e : t.episodes().entrySet())
                    if (p[1].equals(t.slug() + "-" + e.getKey()) && e.getValue().contains(p[0])) return true;
            }
            return false;
        }

        Reply playerJson(String post, String type, String nume) {
            boolean found = titles.stream().anyMatch(t -> t.post().equals(post)
                && type.equals(t.series() ? "tv" : "movie")
                && t.sources().stream().anyMatch(s -> s.nume().equals(nume)));
            String json = found ? "{\"embed_url\":\"" + base + "/embed/src/" + post + "-" + nume + "/\",\"type\":\"iframe\"}"
                : "{\"embed_url\":\"\",\"type\":false}";
            return new Reply(200, "application/json", json.getBytes(UTF_8));
        }

        Reply listRoute(List<String> seg, String search) {
            int page = 1;
            List<String> b = seg;
            if (b.size() >= 2 && b.get(b.size() - 2).equals("page")) {
                if (!b.get(b.size() - 1).matches("\\d{1,6}")) return null;
                page = Integer.parseInt(b.get(b.size() - 1));
                b = b.subList(0, b.size() - 2);
            }
            Predicate<Title> filter;
            String key = String.join("/", b.size() == 2 ? List.of(b.get(0), "*") : b);
            switch (key) {
                case "" -> filter = search == null ? t -> true : t -> lower(t.name()).contains(lower(search));
                case "filme" -> filter = t -> !t.series();
                case "serie" -> filter = Title::series;
                case "melhores/*" -> {
                    String g = b.get(1);
                    if (!GENRES.containsKey(g)) return null;
                    filter = t -> t.genres().contains(g);
                }
                case "melhores-audio/*" -> {
                    String a = b.get(1);
                    if (!a.equals("dublado") && !a.equals("legendado")) return null;
                    filter = t -> t.audio().equals(a);
                }
                default -> { return null; }
            }
            List<Title> all = titles.stream().filter(filter).toList();
            int pages = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            if (page < 1 || page > pages) return null;
            StringBuilder sb = new StringBuilder("<div class=\"items\">\n");
            for (Title t : all.subList((page - 1) * PAGE_SIZE, Math.min(all.size(), page * PAGE_SIZE))) sb.append(card(t));
            if (all.isEmpty()) sb.append("<div class=\"no-result\"><h2>Nenhum resultado encontrado</h2></div>\n");
            sb.append("</div>\n<div class=\"pagination\"><span>Página ").append(page).append(" de ").append(pages).append("</span>");
            if (page < pages) {
                String next = search != null && b.isEmpty()
                    ? base + "/page/" + (page + 1) + "/?s=" + URLEncoder.encode(search, UTF_8)
                    : base + "/" + String.join("/", b) + (b.isEmpty() ? "" : "/") + "page/" + (page + 1) + "/";
                sb.append("<div class=\"resppages\"><a href=\"").append(esc(next)).append("\"><span class=\"fas fa-chevron-right\"></span></a></div>");
            }
            return page(search != null && b.isEmpty() ? "Resultados para " + search : "Catálogo", sb.append("</div>").toString());
        }

        String card(Title t) {
            String link = base + t.path();
            return "<article id=\"post-" + t.post() + "\" class=\"item " + (t.series() ? "tvshows" : "movies") + "\">"
                + "<div class=\"poster\"><img src=\"" + base + "/poster/" + t.slug() + ".png\" alt=\"" + esc(t.name()) + "\">"
                + "<div class=\"rating\">" + esc(t.rating()) + "</div>"
                + (t.quality().isEmpty() ? "" : "<div class=\"mepo\"><span class=\"quality\">" + esc(t.quality()) + "</span></div>")
                + (t.series() ? "<span class=\"item_type\">Série</span>" : "")
                + "<a href=\"" + link + "\"><div class=\"see\"></div></a></div>"
                + "<div class=\"data\"><h3><a href=\"" + link + "\">" + esc(t.name()) + "</a></h3><span>" + esc(t.year()) + "</span></div>"
                + "</article>\n";
        }

        Reply detail(Title t) {
            StringBuilder sb = new StringBuilder("<div class=\"sheader\"><div class=\"poster\"><img src=\"")
                .append(base).append("/poster/").append(t.slug()).append(".png\" alt=\"").append(esc(t.name())).append("\"></div>")
                .append("<div class=\"data\"><h1>").append(esc(t.name())).append("</h1><div class=\"extra\"><span class=\"date\">")
                .append(esc(t.year())).append("</span></div><div class=\"starstruck\"><span class=\"rating\">")
                .append(esc(t.rating())).append("</span></div><div class=\"sgeneros\">");
            for (String g : t.genres())
                sb.append("<a href=\"").append(base).append("/melhores/").append(g).append("/\">").append(esc(GENRES.getOrDefault(g, g))).append("</a>");
            sb.append("</div></div></div>\n<div id=\"playeroptions\"><ul id=\"playeroptionsul\">\n");
            for (Source s : t.sources())
                sb.append("<li id=\"player-option-").append(s.nume()).append("\" class=\"dooplay_player_option\" data-type=\"")
                    .append(t.series() ? "tv" : "movie").append("\" data-post=\"").append(t.post()).append("\" data-nume=\"")
                    .append(esc(s.nume())).append("\"><span class=\"title\">").append(esc(s.name())).append("</span></li>\n");
            sb.append("</ul></div>\n<div id=\"info\"><div itemprop=\"description\" class=\"wp-content\"><p>")
                .append(esc(t.desc())).append("</p></div></div>\n");
            if (t.series()) {
                sb.append("<div id=\"seasons\">\n");
                String season = null;
                for (String ep : t.episodes().keySet()) {
                    String[] se = ep.split("x");
                    if (!se[0].equals(season)) {
                        if (season != null) sb.append("</ul></div></div>\n");
                        season = se[0];
                        sb.append("<div class=\"se-c\"><div class=\"se-q\"><span class=\"se-t\">").append(season)
                            .append("</span> Temporada ").append(season).append("</div><div class=\"se-a\"><ul class=\"episodios\">\n");
                    }
                    sb.append("<li><div class=\"numerando\">").append(se[0]).append(" - ").append(se[1])
                        .append("</div><div class=\"episodiotitle\"><a href=\"").append(base).append("/episodio/")
                        .append(t.slug()).append("-").append(ep).append("/\">Episódio ").append(se[1]).append("</a></div></li>\n");
                }
                if (season != null) sb.append("</ul></div></div>\n");
                sb.append("</div>\n");
            }
            return page(t.name(), sb.toString());
        }

        Reply episode(String name) {
            Matcher m = EPISODE.matcher(name);
            Title t = m.matches() ? bySlug(m.group(1)) : null;
            List<String> hosts = t == null ? null : t.episodes().get(m.group(2));
            if (hosts == null) return null;
            StringBuilder sb = new StringBuilder("<h1>").append(esc(t.name())).append(" ").append(m.group(2)).append("</h1>\n")
                .append("<a href=\"").append(base).append(t.path()).append("\">Voltar à série</a>\n")
                .append("<a href=\"#\">Topo embed</a>\n")
                .append("<a href=\"/embed/relativo/").append(name).append("/\">Relativo</a>\n")
                .append("<a href=\"").append(base).append("/iframetester/embed/").append(name).append("/\">Tester</a>\n")
                .append("<div class=\"players\">\n");
            for (String h : hosts)
                sb.append("<a href=\"").append(base).append("/embed/").append(h).append("/").append(name).append("/\">")
                    .append(esc(h)).append("</a>\n");
            return page(t.name() + " " + m.group(2), sb.append("</div>\n").toString());
        }

        Reply page(String title, String body) {
            String html = "<!DOCTYPE html>\n<html lang=\"pt-BR\"><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head>\n<body>\n<div id=\"dooplayer\"></div>\n" + body + "\n</body></html>\n";
            return new Reply(200, HTML, html.getBytes(UTF_8));
        }
    }
}
