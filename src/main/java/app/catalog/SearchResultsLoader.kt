package app.catalog

import android.view.View
import br.com.dratalor.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.loadSearchResults(query: String) {
    val result = withContext(Dispatchers.IO) { fetchSearch(query) }
    binding.progressBar.visibility = View.GONE
    // This replaces the list; infoText shows only when it is empty, even if an earlier load showed it.
    cardAdapter.setItems(result.cards)
    isPending = result.hasMore
    // From here on, query holds the next-page URL, not the search text.
    this.query = result.nextUrl
    binding.infoText.visibility = if (result.cards.isEmpty()) View.VISIBLE else View.GONE
}

/** The coroutine block MainActivity.search launches. */
class SearchResultsLoader(private val activity: MainActivity, private val query: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadSearchResults(query)
}
