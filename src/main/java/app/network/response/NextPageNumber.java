/*
 * Lazily works out the next page number from a success response's "next" link. It runs
 * ApiSuccessResponse.PAGE_PATTERN over the link text and parses the single capture group as an
 * int. A missing link, no match or a group count other than one gives null. An unparseable number
 * also gives null, after the link text is logged.
 */
package app.network.response;

import java.util.regex.Matcher;

import app.functions.Function0;
import kotlin.jvm.internal.Lambda;
import logging.Logger;

public final class NextPageNumber extends Lambda implements Function0 {
    public final ApiSuccessResponse<Object> response;

    public final Object invoke() {
        Object obj = this.response.links.get("next");
        Integer num = null;
        if (obj != null) {
            // The link value is cast to String, so a non-string entry under "next" throws
            // ClassCastException.
            Matcher matcher = ApiSuccessResponse.PAGE_PATTERN.matcher((String) obj);
            if (matcher.find() && matcher.groupCount() == 1) {
                try {
                    num = Integer.parseInt(matcher.group(1));
                } catch (NumberFormatException unused) {
                    Object obj2 = obj;
                    Object[] args = {obj2};
                    Logger.d(String.valueOf(args[0]));
                }
            }
        }
        return num;
    }

    public NextPageNumber(ApiSuccessResponse<Object> success) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.response = success;
    }

}
