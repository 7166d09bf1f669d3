/*
 * Fetches the next page on the IO dispatcher and appends it to the card grid. It stores the next
 * URL and the more-pages flag for the following call.
 */
package app.catalog

import br.com.dratalor.data.ListResult
import br.com.dratalor.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.loadMore() {
    val result = withContext(Dispatchers.IO, FetchListJob(this@loadMore, null) as suspend CoroutineScope.() -> ListResult)
    hasLoaded = false
    query = result.nextUrl
    isPending = result.hasMore
    cardAdapter.items.addAll(result.cards)
    (cardAdapter.fullList as ArrayList<Any?>).addAll(result.cards)
    cardAdapter.refresh()
}

/** The coroutine block the grid's scroll listener launches for the next page. */
class LoadMoreLoader(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadMore()
}
