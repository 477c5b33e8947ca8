/*
 * Pairs a key string with a next page number that may be null.
 */
package com.braronia.app.core.models

data class NotificationRemoteKey(val key: String, val nextPage: Int?)
