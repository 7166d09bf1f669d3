/*
 * Resolves a chosen episode's page to an embed URL on the IO dispatcher, then opens PlayerActivity
 * with it. A null or blank result shows the player error instead. The launcher class carries the
 * detail, option and episode URL into the launched coroutine.
 */
package app.catalog

import android.content.Intent
import android.view.View
import br.com.dratalor.R
import br.com.dratalor.data.DetailInfo
import br.com.dratalor.data.PlayerOption
import br.com.dratalor.ui.DetailActivity
import br.com.dratalor.ui.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DetailActivity.launchPlayer(info: DetailInfo, option: PlayerOption, episodeUrl: String) {
    val embedUrl = withContext(Dispatchers.IO, EpisodeFetchContinuation(episodeUrl, null) as suspend CoroutineScope.() -> String?)
    binding.progressBar.visibility = View.GONE
    if (embedUrl.isNullOrBlank()) {
        binding.emptyText.visibility = View.VISIBLE
        binding.emptyText.text = getString(R.string.error_player)
        return
    }
    val intent = Intent(this, PlayerActivity::class.java)
    intent.putExtra("embed_url", embedUrl)
    // The title joins both names: a title "Show" with option "Ep 2" gives "Show - Ep 2".
    intent.putExtra("title", info.title + " - " + option.name)
    intent.putExtra("player_name", option.name)
    // is_series is set to true on this path no matter what the detail's type is.
    intent.putExtra("is_series", true)
    startActivity(intent)
}

/** The coroutine block launched when a series episode is chosen. */
class PlayerLauncher(
    private val activity: DetailActivity,
    private val info: DetailInfo,
    private val option: PlayerOption,
    private val episodeUrl: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.launchPlayer(info, option, episodeUrl)
}
