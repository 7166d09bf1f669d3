/*
 * Fetches the stream URL on the IO dispatcher and passes it to PlayerActivity's embed loader. A
 * null URL shows the player error text instead.
 */
package app.catalog

import android.view.View
import br.com.dratalor.R
import br.com.dratalor.ui.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayerActivity.loadStream() {
    val url = withContext(Dispatchers.IO, FetchPlayerUrlJob(this@loadStream, null) as suspend CoroutineScope.() -> String?)
    binding.progressBar.visibility = View.GONE
    // Only null is rejected here; an empty string still reaches the embed loader.
    if (url == null) {
        binding.messageText.visibility = View.VISIBLE
        binding.messageText.text = getString(R.string.error_player)
        return
    }
    // Unescape JSON-escaped slashes
    val clean = url.replace("\\/", "/")
    // The flag is already true while loadEmbedHtml runs.
    usingWebEmbed = true
    loadEmbedHtml(clean)
}

/** The coroutine block PlayerActivity.loadVideo launches. */
class StreamLoader(private val activity: PlayerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadStream()
}
