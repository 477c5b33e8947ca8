/*
 * True only when available is true and the item is not out of stock; a null stock count passes.
 */
package com.braronia.app.core.models;

import kotlin.jvm.internal.Intrinsics;

public final class ItemKt {
    public final static boolean itemAvailable(Item item, boolean available) {
        Intrinsics.checkNotNullParameter(item, "<this>");
        return available && !item.isOutOfStock();
    }
}
