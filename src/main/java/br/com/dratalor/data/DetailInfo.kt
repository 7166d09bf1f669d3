/*
 * Holds one item's full details, including its player options and episodes; only title is
 * required, and both lists default to empty.
 */
package br.com.dratalor.data

data class DetailInfo(
    val title: String,
    val thumb: String = "",
    val description: String = "",
    val year: String = "",
    val rating: String = "",
    val genres: List<String> = emptyList(),
    val players: List<PlayerOption> = emptyList(),
    val episodes: List<Episode> = emptyList(),
    val type: ContentType = ContentType.MOVIE,
)
