package com.braronia.app.core.models

/** More pages follow while the current page is before the last one; no paging data means none. */
fun hasNext(meta: Meta?): Boolean {
    val current = meta?.currentPage ?: return false
    val last = meta.lastPage ?: return false
    return current < last
}
