/*
 * Describes one player choice by index and post fields; only embedUrl is optional.
 */
package br.com.dratalor.data

data class PlayerOption(
    val name: String,
    val index: Int,
    val postId: String,
    val postType: String,
    val nume: String,
    val embedUrl: String = "",
)
