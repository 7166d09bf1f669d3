package app.catalog

import android.view.View
import br.com.dratalor.R
import br.com.dratalor.ui.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayerActivity.loadStream() {
    val url = withContext(Dispatchers.IO) { fetchPlayerUrl(this@loadStream) }
    binding.progressBar.visibility = View.GONE
    // A null URL shows an error and skips loading the embed.
    if (url == null) {
        binding.emptyText.visibility = View.VISIBLE
        binding.emptyText.text = getString(R.string.error_player)
        return
    }
    // Unescape JSON-escaped slashes
    val clean = url.replace("\\/", "/")
    usingWebEmbed = true
    loadEmbedHtml(clean)
}
