package app.catalog

import android.view.View
import br.com.dratalor.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.loadCategory(category: String) {
    val result = withContext(Dispatchers.IO) { fetchCategory(category) }
    binding.progressBar.visibility = View.GONE
    // This replaces the list; infoText shows only when it is empty, even if an earlier load showed it.
    cardAdapter.setItems(result.cards)
    isPending = result.hasMore
    // From here on, query holds the next-page URL, not the category.
    query = result.nextUrl
    binding.infoText.visibility = if (result.cards.isEmpty()) View.VISIBLE else View.GONE
}

/** The coroutine block launched when a category is chosen. */
class CategoryLoader(private val activity: MainActivity, private val category: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadCategory(category)
}
