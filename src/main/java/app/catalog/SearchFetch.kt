/*
 * Runs a Scraper search and turns any exception into an empty ListResult.
 */
package app.catalog

import br.com.dratalor.data.ListResult
import br.com.dratalor.data.Scraper

fun fetchSearch(query: String): ListResult = try {
    Scraper.search(query)
} catch (_: Exception) {
    ListResult(emptyList())
}
