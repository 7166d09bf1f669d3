package br.com.dratalor.data

import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

object Scraper {

    /** The site; the system property scraper.baseUrl points it elsewhere (e.g. a local stand-in). */
    val BASE_URL: String = System.getProperty("scraper.baseUrl") ?: "https://filmsdereflexion.com"
    private const val UA = "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36"

    /**
     * Built on first use, then shared by every request this object makes.
     */
    private val client: OkHttpClient by lazy { getSharedClient() }

    /**
     * Cliente HTTP compartilhado.
     * Adiciona User-Agent, Referer e Accept-Language a cada requisição.
     */
    private fun getSharedClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)
        // header() replaces any value already set, so every request carries these three headers
        // whatever the caller put there.
        builder.addInterceptor(Interceptor { chain ->
            val req = chain.request().newBuilder()
                .header("User-Agent", UA)
                .header("Referer", BASE_URL)
                .header("Accept-Language", "pt-BR,pt;q=0.9,en;q=0.8")
                .build()
            chain.proceed(req)
        })
        return builder.build()
    }

    fun html(url: String): Document {
        // The host actually requested may differ from url; error messages name this target, not
        // the original.
        val target = MirrorFallback.pick(url)
        val request = Request.Builder()
            .url(target)
            .build()
        val response = client.newCall(request).execute()
        val body = response.body ?: throw Exception("Corpo vazio")
        // The body is read before the status check, and string() consumes and closes it.
        val html = body.string()
        if (!response.isSuccessful) {
            throw Exception("HTTP ${response.code} para $target")
        }
        // Resposta sem o conteúdo esperado vinda de um mirror de feed: troca de mirror
        if (!html.contains("Pobreflix") && !html.contains("dooplayer") &&
            MirrorFallback.isFeed(target)) {
            MirrorFallback.rotate()
        }
        return Jsoup.parse(html)
    }

    // ============================================================
    // Generos
    // ============================================================
    fun getCategories(): List<Pair<String, String>> = listOf(
        Pair("Início", ""),
        Pair("Filmes", "filme"),
        Pair("Séries", "serie"),
        Pair("Ação", "melhores/acao"),
        Pair("Aventura", "melhores/aventura"),
        Pair("Comédia", "melhores/comedia"),
        Pair("Drama", "melhores/drama"),
        Pair("Ficção", "melhores/ficcao-cientifica"),
        Pair("Terror", "melhores/terror"),
        Pair("Suspense", "melhores/thriller"),
        Pair("Romance", "melhores/romance"),
        Pair("Animação", "melhores/animacao"),
        Pair("Crime", "melhores/crime"),
        Pair("Fantasia", "melhores/fantasia"),
        Pair("Documentário", "melhores/documentario"),
        Pair("Dublados", "melhores-audio/dublado"),
        Pair("Legendados", "melhores-audio/legendado"),
    )

    // ============================================================
    // Paginas
    // ============================================================
    fun fetchHome(): ListResult = fetchList("$BASE_URL/")

    fun fetchMovies(page: Int = 1): ListResult {
        // Any page of 1 or less, including 0 and negatives, maps to the first page; page 3 gives
        // /filme/page/3/.
        val url = if (page <= 1) "$BASE_URL/filme/"
        else "$BASE_URL/filme/page/$page/"
        return fetchList(url)
    }

    fun fetchSeries(page: Int = 1): ListResult {
        val url = if (page <= 1) "$BASE_URL/serie/"
        else "$BASE_URL/serie/page/$page/"
        return fetchList(url)
    }

    fun fetchDubbed(): ListResult = fetchList("$BASE_URL/melhores-audio/dublado/")

    fun fetchSubtitled(): ListResult = fetchList("$BASE_URL/melhores-audio/legendado/")

    fun fetchGenre(genre: String, page: Int = 1): ListResult {
        // Inserted without encoding and already prefixed with melhores/, so pass "acao", not
        // "melhores/acao", which would give /melhores/melhores/acao/.
        val slug = genre
        val base = if (page <= 1) "$BASE_URL/melhores/$slug/"
        else "$BASE_URL/melhores/$slug/page/$page/"
        return fetchList(base)
    }

    fun search(query: String, page: Int = 1): ListResult {
        // Form encoding: "ação 2" becomes "a%C3%A7%C3%A3o+2".
        val encoded = URLEncoder.encode(query, "UTF-8")
        val base = if (page <= 1) "$BASE_URL/?s=$encoded"
        else "$BASE_URL/page/$page/?s=$encoded"
        return fetchList(base)
    }

    fun fetchList(url: String): ListResult {
        val doc = html(url)
        val items = mutableListOf<ContentCard>()

        // Cards de filmes/series (article.item)
        for (el in doc.select("article.item")) {
            // Each field tries the nested selector first, then a looser one.
            var title = el.select("div.data h3 a").text()
            if (title.isEmpty()) title = el.select("h3 a").text()
            var href = el.select("div.data h3 a").attr("href")
            if (href.isEmpty()) href = el.select("h3 a").attr("href")
            var poster = el.select("div.poster img").attr("src")

            // layout alternativo de card (h3.title / div.image)
            if (title.isBlank()) {
                title = el.select("div.data h3.title").text()
                if (title.isEmpty()) title = el.select("h3.title").text()
                if (href.isBlank()) href = el.select("div.image a[href]").attr("href")
                if (poster.isBlank()) poster = el.select("div.image img").attr("src")
            }

            val rating = el.select("div.rating").text()
            val quality = el.select("span.quality").text()
            val year = el.select("div.data span").text()
            val sourceType = el.select("span.item_type").text()

            // The card class wins, then the type label, then the link path; anything else counts
            // as a movie.
            val type = when {
                el.hasClass("tvshows") -> ContentType.SERIES
                sourceType.isNotBlank() && sourceType.contains("série", ignoreCase = true) -> ContentType.SERIES
                href.contains("/serie/") && href.isNotBlank() -> ContentType.SERIES
                else -> ContentType.MOVIE
            }
            // Cards without a title are dropped, but href and poster may still be empty.
            if (title.isNotBlank()) {
                items.add(ContentCard(title, year, poster, href, quality, rating, type))
            }
        }

        // Paginacao
        val nextHref = doc.select("div.resppages a").attr("href")
        // Any href inside the pagination block counts as a next page.
        val hasNext = nextHref.isNotBlank()

        return ListResult(items, hasNext, nextHref)
    }

    // ============================================================
    // Detalhes
    // ============================================================
    fun fetchDetail(url: String): DetailInfo {
        val doc = html(url)

        var title = doc.select("div.sheader div.data h1").text()
        if (title.isEmpty()) title = doc.select("h1").text()
        val poster = doc.select("div.sheader div.poster img").attr("src")
        var desc = doc.select("div[itemprop=description]").text()
        if (desc.isEmpty()) desc = doc.select("div.texto").text()
        var year = doc.select("span.date").text()
        if (year.isEmpty()) year = doc.select("span.year").text()
        var rating = doc.select("span.rating").text()
        if (rating.isEmpty()) rating = doc.select("div.rating").text()

        val genres = mutableListOf<String>()
        for (g in doc.select("div.sgeneros a, div.mta a")) {
            val t = g.text().trim()
            if (t.isNotBlank()) genres.add(t)
        }

        val options = mutableListOf<PlayerOption>()
        for (li in doc.select("li.dooplay_player_option")) {
            val sname = li.select("span.title").text()
            val post = li.attr("data-post")
            val type = li.attr("data-type")
            val nume = li.attr("data-nume")
            if (post.isNotBlank()) {
                // Numbering counts only kept options: the first untitled one becomes "Fonte 1"
                // with position 0.
                options.add(PlayerOption(
                    name = if (sname.isEmpty()) "Fonte ${options.size + 1}" else sname,
                    index = options.size,
                    postId = post,
                    postType = type.ifEmpty { "movie" },
                    nume = nume,
                ))
            }
        }

        // The type comes from the requested URL, not from the page content.
        val isSeries = url.contains("/serie/")
        val type = if (isSeries) ContentType.SERIES else ContentType.MOVIE
        val episodes = mutableListOf<Episode>()

        if (isSeries) {
            // Lista de episódios
            for (li in doc.select("div#seasons ul.episodios li")) {
                // An item with no link gives a null here and is skipped below.
                val a = li.select("a[href]").first()
                var etitle = li.select(".episodiotitle").text()
                if (etitle.isEmpty()) etitle = li.text()
                val eurl = a?.attr("abs:href") ?: a?.attr("href") ?: ""
                if (eurl.isNotBlank()) episodes.add(Episode(etitle, eurl))
            }
        }

        return DetailInfo(title, poster, desc, year, rating, genres, options, episodes, type)
    }

    // ============================================================
    // Player
    // ============================================================
    fun fetchPlayerUrl(postId: String, postType: String, nume: String): String {
        val url = "$BASE_URL/wp-json/dooplayer/v2/$postId/$postType/$nume/"
        val res = html(url)
        // The endpoint answers with JSON, so its raw text is taken from the parsed body;
        // JSONObject throws if that text is not a JSON object.
        val json = res.select("body").text()
        val embed = JSONObject(json).optString("embed_url", "")
        if (embed.isBlank()) throw Exception("URL do player não encontrada")
        return embed
    }

    fun fetchEpisodePlayer(episodeUrl: String): String {
        val doc = html(episodeUrl)
        val links = mutableListOf<String>()
        for (a in doc.select("a[href]")) {
            val h = a.attr("href")
            // Only absolute links are kept, skipping in-page anchors and tester pages.
            if (h.contains("iframetester") || h.startsWith("#") || !h.contains("://")) continue
            if (h.contains("embed")) links.add(h)
        }
        // Ordem de preferência dos hosts de player
        val priority = listOf("embedplayapi.top", "embedplay", "2embed",
            "superflixapi", "embed.embedplayer", "fshd")
        // Host order beats page order, and matching is by substring, so a link containing
        // "embedplayapi.top" is returned before any other host.
        for (p in priority) {
            for (l in links) if (l.contains(p)) return l
        }
        return links.firstOrNull() ?: throw Exception("Nenhum player encontrado para o episódio")
    }

    /**
     * Segue até dois níveis de iframe a partir de uma URL de embed
     * para chegar à URL do stream.
     */
    fun resolveStreamUrl(embedUrl: String): String {
        // Tentativa 1: pegar o primeiro iframe da pagina
        val doc = html(embedUrl)
        // With no iframe, the embed URL itself is checked and followed.
        val iframeSrc = doc.select("iframe").first()?.attr("src") ?: embedUrl
        // Se ja for um link direto de stream, usa
        if (iframeSrc.contains(".m3u8") || iframeSrc.contains("stream")) {
            return iframeSrc
        }
        // Tentativa 2: seguir o iframe e pegar o iframe interno
        val inner = html(iframeSrc)
        val innerIframe = inner.select("iframe").first()
        // At most two pages are fetched; the inner iframe is returned without further checks.
        return innerIframe?.attr("src") ?: iframeSrc
    }
}
