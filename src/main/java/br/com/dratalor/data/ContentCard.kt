/*
 * Holds one listed item; only title is required, and the rest default to empty strings or MOVIE.
 */
package br.com.dratalor.data

data class ContentCard(
    val title: String,
    val subtitle: String = "",
    val thumb: String = "",
    val detailUrl: String = "",
    val quality: String = "",
    val rating: String = "",
    val type: ContentType = ContentType.MOVIE,
)
