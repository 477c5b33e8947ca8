package z8;

import kotlin.text.StringsKt;

/**
 * A Kotlin string function under the name R8 gave it: the two tracking-link handlers pass the order's
 * tracking URL through it before they open it. It is the URL without surrounding blanks.
 */
public final class i_2 {
    private i_2() {
    }

    public static String l(String url) {
        return StringsKt.trim((CharSequence) url).toString();
    }
}
