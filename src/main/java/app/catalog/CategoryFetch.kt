/*
 * Turns a category key into one Scraper call and returns its ListResult. An empty key loads the
 * home page, and any exception becomes an empty result.
 */
package app.catalog

import br.com.dratalor.data.ListResult
import br.com.dratalor.data.Scraper

fun fetchCategory(category: String): ListResult = try {
    when {
        category == "filme" -> Scraper.fetchMovies()
        category == "serie" -> Scraper.fetchSeries()
        category == "melhores-audio/dublado" -> Scraper.fetchDubbed()
        category == "melhores-audio/legendado" -> Scraper.fetchSubtitled()
        // For example "melhores/acao" passes "acao" as the genre.
        category.startsWith("melhores/") -> Scraper.fetchGenre(category.substringAfter("melhores/"))
        category.isEmpty() -> Scraper.fetchHome()
        else -> Scraper.fetchList("https://filmsdereflexion.com/$category/")
    }
} catch (_: Exception) {
    ListResult(emptyList())
}
