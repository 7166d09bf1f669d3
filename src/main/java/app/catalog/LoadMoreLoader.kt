package app.catalog

import br.com.dratalor.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.loadMore() {
    val result = withContext(Dispatchers.IO) { fetchNextPage(this@loadMore) }
    hasLoaded = false
    query = result.nextUrl
    isPending = result.hasMore
    // Cards are appended to both items and fullList so the two stay in step.
    cardAdapter.items.addAll(result.cards)
    cardAdapter.fullList.addAll(result.cards)
    cardAdapter.refresh()
}
