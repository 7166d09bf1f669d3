/*
 * Wraps one batch of cards; hasMore defaults to false and nextUrl to empty.
 */
package br.com.dratalor.data

data class ListResult(
    val cards: List<ContentCard>,
    val hasMore: Boolean = false,
    val nextUrl: String = "",
)
