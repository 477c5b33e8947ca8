package com.auth0.android.jwt;

import android.view.View;

/**
 * View binding shared by three layouts of eight views: the alert dialog (type 1), the deletion
 * request screen (type 3) and a modifier row (type 4). a holds the type, b the root and c to i the
 * other views in the order the caller passes them; callers cast each view to its class.
 */
public final class a_2 {
    public final int a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;

    public a_2(View b, View c, View d, View e, View f, View g, View h, View i, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
