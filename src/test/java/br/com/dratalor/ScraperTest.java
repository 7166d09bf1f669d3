/*
 * Tests the Scraper's list, detail, player, category and mirror behaviour against the site at
 * TestSite.url() plus a local HttpServer that serves markup the site lacks. The server is started
 * once before all tests and stopped after them, and variants() gives its base URL. Detail and list
 * URLs are built from either base, so each test picks the markup it needs. MirrorFallback keeps
 * its rotation across calls, so the last test changes state that later calls in the same JVM will
 * see.
 */
package br.com.dratalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.catalog.CategoryFetchKt;

import br.com.dratalor.data.ContentCard;
import br.com.dratalor.data.ContentType;
import br.com.dratalor.data.DetailInfo;
import br.com.dratalor.data.Episode;
import br.com.dratalor.data.ListResult;
import br.com.dratalor.data.MirrorFallback;
import br.com.dratalor.data.PlayerOption;
import br.com.dratalor.data.Scraper;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ScraperTest {
    private static final Scraper SCRAPER = Scraper.INSTANCE;
    /**
     * Base URL of the test site; TestSite.url() starts it only on the first call in the JVM and
     * also stores it in the scraper.baseUrl system property.
     */
    private static String site;
    private static HttpServer pages;

    @BeforeClass
    public static void start() throws Exception {
        site = TestSite.url();
        // Markup variants the stand-in does not produce, served as written.
        pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context catches every path, so any path not matched below gets the third body.
        pages.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Three bodies: a list page for /variants/, a detail page for /serie/variant/, and a
            // page of three anchors for any other path, such as /decoys/. The fourth list card has
            // only a blank title, and the test expects just three titles.
            String body = path.equals("/variants/") ? ""
                    + "<article class=\"item\"><div class=\"data\"><h3><a href=\"/filme/a/\">Por Rótulo</a></h3></div>"
                    + "<span class=\"item_type\">Série</span></article>"
                    + "<article class=\"item\"><div class=\"data\"><h3><a href=\"/serie/b/\">Por Link</a></h3></div></article>"
                    + "<article class=\"item\"><div class=\"data\"><h3 class=\"title\">Outro Layout</h3></div>"
                    + "<div class=\"image\"><a href=\"/filme/c/\"><img src=\"/c.png\"></a></div></article>"
                    + "<article class=\"item\"><div class=\"data\"><h3><a href=\"/filme/d/\"> </a></h3></div></article>"
                    + "<div class=\"resppages\"></div>"
                    : path.equals("/serie/variant/") ? "<h1>Só H1</h1><ul>"
                    + "<li class=\"dooplay_player_option\" data-post=\"7\" data-nume=\"1\"></li>"
                    + "<li class=\"dooplay_player_option\" data-nume=\"2\"><span class=\"title\">Sem post</span></li>"
                    + "<li class=\"dooplay_player_option\" data-post=\"7\" data-type=\"tv\" data-nume=\"3\"><span class=\"title\">Nome</span></li></ul>"
                    + "<div id=\"seasons\"><ul class=\"episodios\"><li><a href=\"" + variants() + "/episodio/e-1x1/\">Ep 1</a></li><li>Sem link</li></ul></div>"
                    : "<a href=\"#top\">x</a><a href=\"/embed/relativo\">x</a><a href=\"http://h/iframetester/embed\">x</a>";
            // The length is counted in bytes, not characters: "Só" is two characters but three
            // UTF-8 bytes.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        pages.start();
    }

    @AfterClass
    public static void stop() {
        // A delay of zero stops the server at once, without waiting for open exchanges.
        pages.stop(0);
    }

    /**
     * Valid only after start() has created and bound the server.
     */
    private static String variants() {
        return "http://127.0.0.1:" + pages.getAddress().getPort();
    }

    private static List<String> titles(ListResult result) {
        List<String> out = new ArrayList<>();
        for (ContentCard card : result.getCards()) out.add(card.getTitle());
        return out;
    }

    @Test
    public void listsFollowNextLinksUntilTheLastPage() {
        ListResult first = SCRAPER.fetchHome();
        assertEquals(6, first.getCards().size());
        assertTrue(first.getHasMore());
        assertEquals(site + "/page/2/", first.getNextUrl());
        // Two hops from page 1: the first fetchList reads page 2 and the second reads page 3,
        // whose two cards end the list with an empty next URL.
        ListResult third = SCRAPER.fetchList(SCRAPER.fetchList(first.getNextUrl()).getNextUrl());
        assertEquals(2, third.getCards().size());
        assertFalse(third.getHasMore());
        assertEquals("", third.getNextUrl());
        ContentCard card = first.getCards().get(0);
        assertEquals(new ContentCard("A Última Travessia", "2021", site + "/poster/a-ultima-travessia.png",
                site + "/filme/a-ultima-travessia/", "HD", "7.4", ContentType.MOVIE), card);
    }

    @Test
    public void moviesSeriesGenreAudioAndSearchEachReadTheirList() {
        for (ContentCard card : SCRAPER.fetchSeries(1).getCards()) assertEquals(ContentType.SERIES, card.getType());
        for (ContentCard card : SCRAPER.fetchMovies(2).getCards()) assertEquals(ContentType.MOVIE, card.getType());
        assertEquals(List.of("Operação Relâmpago", "Zona de Ação"), titles(SCRAPER.fetchGenre("acao", 1)));
        assertEquals(6, SCRAPER.fetchSubtitled().getCards().size());
        assertTrue(SCRAPER.fetchDubbed().getHasMore());
        // The accented query still matches the capitalised "Ação", and the upper-case query on the
        // next line shows that matching ignores case.
        assertEquals(List.of("Operação Relâmpago", "Zona de Ação"), titles(SCRAPER.search("ação", 1)));
        assertEquals(List.of("Guardiões da Floresta"), titles(SCRAPER.search("DA FLORESTA", 1)));
        assertEquals(4, SCRAPER.search("o", 2).getCards().size());
    }

    @Test
    public void cardTypeComesFromClassLabelOrLinkAndTitleFallsBack() {
        // Card 0 links to /filme/ but is labelled "Série" and comes out as SERIES. Card 2 takes
        // its link and image from the .image block, kept relative as written. The empty pagination
        // block gives hasMore false.
        ListResult result = SCRAPER.fetchList(variants() + "/variants/");
        assertEquals(List.of("Por Rótulo", "Por Link", "Outro Layout"), titles(result));
        assertEquals(ContentType.SERIES, result.getCards().get(0).getType());
        assertEquals(ContentType.SERIES, result.getCards().get(1).getType());
        ContentCard other = result.getCards().get(2);
        assertEquals(ContentType.MOVIE, other.getType());
        assertEquals("/filme/c/", other.getDetailUrl());
        assertEquals("/c.png", other.getThumb());
        assertFalse(result.getHasMore());
    }

    @Test
    public void filmDetailNumbersItsSourcesInPageOrder() {
        DetailInfo film = SCRAPER.fetchDetail(site + "/filme/a-ultima-travessia/");
        assertEquals("A Última Travessia", film.getTitle());
        assertEquals(ContentType.MOVIE, film.getType());
        assertTrue(film.getEpisodes().isEmpty());
        // The index numbers the options 0 to 3 in page order. The post and nume values come from
        // the option's data attributes.
        assertEquals(List.of(new PlayerOption("Dublado", 0, "101", "movie", "1", ""),
                new PlayerOption("Trailer", 1, "101", "movie", "2", ""),
                new PlayerOption("WZ Player", 2, "101", "movie", "3", ""),
                new PlayerOption("Legendado", 3, "101", "movie", "4", "")), film.getPlayers());
    }

    @Test
    public void detailSkipsSourcesWithoutPostNamesUntitledOnesAndTakesEpisodeLinks() {
        // The option without data-post is dropped, so "Nome" gets index 1 although it is the third
        // item. An option without data-type gets "movie", one without a title span gets "Fonte 1",
        // and the list item without a link yields no episode.
        DetailInfo series = SCRAPER.fetchDetail(variants() + "/serie/variant/");
        assertEquals("Só H1", series.getTitle());
        assertEquals(ContentType.SERIES, series.getType());
        assertEquals(List.of(new PlayerOption("Fonte 1", 0, "7", "movie", "1", ""),
                new PlayerOption("Nome", 1, "7", "tv", "3", "")), series.getPlayers());
        assertEquals(List.of(new Episode("Ep 1", variants() + "/episodio/e-1x1/")), series.getEpisodes());
    }

    @Test
    public void playerApiGivesEmbedAndStreamIsTwoIframesDeep() {
        String embed = SCRAPER.fetchPlayerUrl("101", "movie", "3");
        assertEquals(site + "/embed/src/101-3/", embed);
        // The stream URL is reached by opening the embed page and following two nested iframes.
        assertEquals(site + "/stream/src/101-3.m3u8", SCRAPER.resolveStreamUrl(embed));
        // The player API has no source numbered 9 for post 101, so the call throws.
        assertThrows(Exception.class, () -> SCRAPER.fetchPlayerUrl("101", "movie", "9"));
    }

    @Test
    public void episodePlayerPrefersHostsOverPageOrder() {
        assertEquals(site + "/embed/embedplay/cidade-submersa-1x1/", SCRAPER.fetchEpisodePlayer(site + "/episodio/cidade-submersa-1x1/"));
        assertEquals(site + "/embed/embedplayapi.top/cidade-submersa-2x1/", SCRAPER.fetchEpisodePlayer(site + "/episodio/cidade-submersa-2x1/"));
        assertEquals(site + "/embed/vidnova/os-herdeiros-1x2/", SCRAPER.fetchEpisodePlayer(site + "/episodio/os-herdeiros-1x2/"));
        // None of the three anchors on the decoy page is accepted as a player, so the call throws
        // instead of returning one.
        assertThrows(Exception.class, () -> SCRAPER.fetchEpisodePlayer(variants() + "/decoys/"));
    }

    @Test
    public void categoryKeysMapToTheirLists() {
        // The empty key maps to the home list. A genre the site lacks gives an empty result with
        // hasMore false and an empty next URL.
        assertEquals(SCRAPER.fetchHome(), CategoryFetchKt.fetchCategory(""));
        assertEquals(SCRAPER.fetchMovies(1), CategoryFetchKt.fetchCategory("filme"));
        assertEquals(SCRAPER.fetchGenre("terror", 1), CategoryFetchKt.fetchCategory("melhores/terror"));
        assertEquals(SCRAPER.fetchDubbed(), CategoryFetchKt.fetchCategory("melhores-audio/dublado"));
        assertEquals(SCRAPER.fetchSubtitled(), CategoryFetchKt.fetchCategory("melhores-audio/legendado"));
        assertEquals(new ListResult(List.of(), false, ""), CategoryFetchKt.fetchCategory("melhores/nao-existe"));
    }

    @Test
    public void mirrorFeedRulesPickAndRotation() {
        // A workers.dev host counts as a feed. A search query, a wp-json path and the test site
        // root do not.
        assertTrue(MirrorFallback.isFeed("https://x.workers.dev/filme/"));
        assertFalse(MirrorFallback.isFeed("https://filmsdereflexion.com/?s=a"));
        assertFalse(MirrorFallback.isFeed("https://lnefilm.com/wp-json/x"));
        assertFalse(MirrorFallback.isFeed(site + "/"));
        // A URL on a host that has no mirrors comes back unchanged.
        assertEquals(site + "/filme/", MirrorFallback.pick(site + "/filme/"));
        String both = "https://filmsdereflexion.com/?via=lnefilm.com";
        // The URL carries two mirror host names; its pick is read before and after the rotation to
        // compare.
        String before = MirrorFallback.pick(both);
        String base = "https://filmsdereflexion.com/filme/";
        String baseBefore = MirrorFallback.pick(base);
        // A feed page (by its host name) without the expected content moves to the next mirror.
        SCRAPER.html(site + "/poster/zona-de-acao.png?filmsdereflexion.com");
        String after = MirrorFallback.pick(both);
        assertFalse(before.equals(after));
        // A base-host request follows the rotation too.
        assertFalse(baseBefore.equals(MirrorFallback.pick(base)));
        // Fetching the site root does not rotate again, so the pick stays the one made after the
        // first rotation.
        SCRAPER.html(site + "/?filmsdereflexion.com");
        assertEquals(after, MirrorFallback.pick(both));
    }
}
