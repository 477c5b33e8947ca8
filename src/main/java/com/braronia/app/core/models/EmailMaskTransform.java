/*
 * Builds the replacement text for one match of emailMask's pattern, keeping groups 1 and 3 and
 * replacing groups 2 and 4 with as many '*' as they have characters.
 */
package com.braronia.app.core.models;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;

final class EmailMaskTransform extends Lambda<CharSequence> implements Function1<MatchResult, CharSequence> {
    public static final EmailMaskTransform INSTANCE = new EmailMaskTransform();

    public EmailMaskTransform() {
        super(1);
    }

    @Override
    public final CharSequence invoke(MatchResult matchResult) {
        Intrinsics.checkNotNullParameter(matchResult, "it");
        Object obj = matchResult.getGroupValues().get(1);
        String repeat = StringsKt.repeat("*", ((String) matchResult.getGroupValues().get(2)).length());
        Object obj2 = matchResult.getGroupValues().get(3);
        return "" + obj + repeat + obj2 + StringsKt.repeat("*", ((String) matchResult.getGroupValues().get(4)).length());
    }
}
