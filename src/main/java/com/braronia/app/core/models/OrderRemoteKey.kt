/*
 * Same shape as the notification key: a key plus a nullable page number.
 */
package com.braronia.app.core.models

data class OrderRemoteKey(val key: String, val nextPage: Int?)
