/*
 * Loads a title's detail on the IO dispatcher, then fills DetailActivity's player list from it. A
 * series with episodes gets one option per episode; any other title gets its players regrouped
 * before display. The loader class lets a launch run this as its block.
 */
package app.catalog

import android.view.View
import br.com.dratalor.R
import br.com.dratalor.data.ContentType
import br.com.dratalor.data.DetailInfo
import br.com.dratalor.data.PlayerOption
import br.com.dratalor.ui.DetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DetailActivity.loadDetailInfo(url: String) {
    val detail: DetailInfo? = withContext(Dispatchers.IO, DetailFetchContinuation(url, null) as suspend CoroutineScope.() -> DetailInfo?)
    binding.progressBar.visibility = View.GONE
    // On a null detail the empty text shows with whatever text it already holds, and the adapter
    // is left as it was.
    if (detail == null) { binding.emptyText.visibility = View.VISIBLE; return }
    detailInfo = detail
    binding.infoText.text = detail.title
    playerAdapter.fullList = detail.title
    if (detail.type == ContentType.SERIES && detail.episodes.isNotEmpty()) {
        // Each episode passes its list index as the second argument, so episodes [E1, E2] give 0
        // and 1; the three blank fields stay empty.
        val options = detail.episodes.mapIndexed { idx, ep ->
            PlayerOption(ep.name, idx, "", "", "", ep.url)
        }
        playerAdapter.items.clear()
        playerAdapter.items.addAll(options)
        playerAdapter.refresh()
    } else {
        var players = detail.players
        if (players.isNotEmpty()) {
            // "wz" players first, then trailers, then everything else
            val a = players.filter { it.name.lowercase().contains("wz") }
            val b = players.filter { !it.name.lowercase().contains("wz") && it.name.lowercase().contains("trailer") }
            val c = players.filter { !it.name.lowercase().contains("wz") && !it.name.lowercase().contains("trailer") }
            // The three filters never overlap, so each player appears exactly once and keeps its
            // relative order within its group.
            players = a + b + c
        }
        playerAdapter.items.clear()
        playerAdapter.items.addAll(players)
        playerAdapter.refresh()
    }
    // This checks the original lists, so a series with episodes but no players does not get the
    // message.
    if (detail.players.isEmpty() && detail.episodes.isEmpty()) {
        binding.emptyText.visibility = View.VISIBLE
        binding.emptyText.text = getString(R.string.no_players)
    }
}

/** The coroutine block DetailActivity.loadDetail launches. */
class DetailLoader(private val activity: DetailActivity, private val url: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadDetailInfo(url)
}
