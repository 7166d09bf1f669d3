package app.catalog

import android.view.View
import br.com.dratalor.data.ListResult
import br.com.dratalor.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.loadHomeCards() {
    val result = withContext(Dispatchers.IO, FetchHomeJob(null) as suspend CoroutineScope.() -> ListResult)
    binding.progressBar.visibility = View.GONE
    // This replaces the list; infoText shows only when it is empty, even if an earlier load showed it.
    cardAdapter.setItems(result.cards)
    isPending = result.hasMore
    // From here on, query holds the next-page URL for loadMore.
    this.query = result.nextUrl
    if (result.cards.isEmpty()) {
        binding.infoText.visibility = View.VISIBLE
    } else {
        binding.infoText.visibility = View.GONE
    }
}

/** The coroutine block MainActivity.loadHome launches. */
class HomeLoader(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadHomeCards()
}
