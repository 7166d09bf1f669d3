/*
 * Pairs an episode's display name with its URL, and both are required.
 */
package br.com.dratalor.data

data class Episode(
    val name: String,
    val url: String,
)
