/*
 * Request body carrying a reward type and source. The no-argument constructor fills in
 * "app_install" and "branded_app_android".
 */
package com.braronia.app.core.data.serverData;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import z8.j_2;

@Keep
public final class GetRewardBody {
    private final String type;
    private final String source;

    public GetRewardBody(String type, String source) {
        j_2.f(type, "type");
        j_2.f(source, "source");
        this.type = type;
        this.source = source;
    }

    /**
     * Bit 1 of mask swaps type for "app_install" and bit 2 swaps source. The mask 3 passed below
     * swaps both, so its nulls never reach the fields.
     */
    public GetRewardBody(String type, String source, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "app_install" : type,
                (mask & 2) != 0 ? "branded_app_android" : source);
    }
    public GetRewardBody() {
        this(null,null,3,null);
    }
    public final String getSource() {
        return this.source;
    }

    public final String getType() {
        return this.type;
    }
}
