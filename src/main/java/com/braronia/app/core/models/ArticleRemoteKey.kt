/*
 * Links a string key to a next page number that may be null.
 */
package com.braronia.app.core.models

data class ArticleRemoteKey (
    val key: String,
    val nextPage: Int?
)
