/*
 * Treats a StockData's element list as a lookup keyed by each element's item id. itemCount reads
 * the stock count for an id, and setItemCount replaces or appends the element for it. Both scan
 * the list in order and act on the first match, so later duplicates are never seen.
 */
package com.braronia.app.core.models;

import app.checkout.payload.ItemRef;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class StockDataKt {
    /**
     * Returns null when stockData or its list is null, or when no element's item id equals id. An
     * element with a null item never matches, because id is checked non-null.
     */
    public static final Long itemCount(StockData stockData, String id) {
        StockElement stockElement;
        Intrinsics.checkNotNullParameter(id, "id");
        if (stockData == null) {
            return null;
        }
        ArrayList<StockElement> elements = stockData.getElements();
        if (elements != null) {
            Iterator<StockElement> it = elements.iterator();
            while (true) {
                if (!it.hasNext()) {
                    stockElement = null;
                    break;
                }
                stockElement = it.next();
                ItemRef item = stockElement.getItem();
                if (Intrinsics.areEqual(item != null ? item.getId() : null, id)) {
                    break;
                }
            }
            if (stockElement == null) {
                return null;
            }
            return stockElement.getStockCount();
        }
        return null;
    }

    /**
     * Finds the index of id, then replaces that slot, or appends the element when there is no
     * match, creating the list first if it is null. With items "1" and "2", id "2" replaces index
     * 1, while id "3" gives -1 and appends. The id only chooses the slot; the new element's own
     * item id is not checked.
     */
    public static final void setItemCount(StockData stockData, String id, StockElement stockElement) {
        Intrinsics.checkNotNullParameter(stockData, "<this>");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(stockElement, "element");
        ArrayList<StockElement> elements = stockData.getElements();
        Integer num = null;
        if (elements != null) {
            // index of the first element whose item has the given id, or -1
            int index = 0;
            Iterator<StockElement> it = elements.iterator();
            while (true) {
                if (it.hasNext()) {
                    ItemRef item = it.next().getItem();
                    if (!Intrinsics.areEqual(item != null ? item.getId() : null, id)) {
                        index++;
                        continue;
                    }
                } else {
                    index = -1;
                }
                num = index;
                break;
            }
        }
        if (num == null || num.intValue() < 0) {
            if (stockData.getElements() == null) {
                stockData.setElements(new ArrayList<>());
            }
            ArrayList<StockElement> elements2 = stockData.getElements();
            if (elements2 == null) {
                return;
            }
            elements2.add(stockElement);
            return;
        }
        ArrayList<StockElement> elements3 = stockData.getElements();
        if (elements3 == null) {
            return;
        }
        StockElement oldElement = elements3.set(num.intValue(), stockElement);
    }
}
