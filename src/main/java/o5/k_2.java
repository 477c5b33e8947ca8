package o5;

import android.graphics.Typeface;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;

/**
 * TapTargetView's TapTarget for a view under the name R8 gave it: its callers set the builder's
 * values as fields (c outer circle alpha, d target radius, g/h title/description typeface, i/j
 * outer/target circle colour, k dim colour, l/m title/description text colour, n/o their sizes,
 * p shadow, q cancelable, r tint, s transparent target); build() hands them to the library.
 */
public final class k_2 {
    public final View view;
    public final CharSequence title;
    public final CharSequence description;
    public float c = 0.96F;
    public int d = 44;
    public Typeface g;
    public Typeface h;
    public int i = -1;
    public int j = -1;
    public int k = -1;
    public int l = -1;
    public int m = -1;
    public int n = 20;
    public int o = 18;
    public boolean p;
    public boolean q = true;
    public boolean r = true;
    public boolean s;

    public k_2(View view, CharSequence title, CharSequence description) {
        this.view = view;
        this.title = title;
        this.description = description;
    }

    public TapTarget build() {
        TapTarget target = TapTarget.forView(view, title, description).outerCircleAlpha(c).targetRadius(d)
                .titleTextSize(n).descriptionTextSize(o).drawShadow(p).cancelable(q).tintTarget(r).transparentTarget(s);
        if (g != null) target.titleTypeface(g);
        if (h != null) target.descriptionTypeface(h);
        if (i != -1) target.outerCircleColor(i);
        if (j != -1) target.targetCircleColor(j);
        if (k != -1) target.dimColor(k);
        if (l != -1) target.titleTextColor(l);
        if (m != -1) target.descriptionTextColor(m);
        return target;
    }
}
