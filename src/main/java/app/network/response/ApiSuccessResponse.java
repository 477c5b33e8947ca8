/*
 * Keeps a successful response body together with the targets of its link header, keyed by rel
 * name. The constructor parses the header once, and a null header gives an empty map.
 */
package app.network.response;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A response with a body, and the links of its "link" header by relation ("next", "prev" ...).
 */
public final class ApiSuccessResponse<T> extends ApiResponse<T> {
    /**
     * Example: <a?page=2>; rel="next" maps next to a?page=2. The rel must be quoted letters or
     * digits.
     */
    public static final Pattern LINK_PATTERN = Pattern.compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"");
    public static final Pattern PAGE_PATTERN = Pattern.compile("\\bpage=(\\d+)");

    public final T body;
    public final Map<String, String> links;

    public ApiSuccessResponse(T body, String linkHeader) {
        this.body = body;
        this.links = linkHeader == null ? Collections.emptyMap() : parseLinks(linkHeader);
    }

    @Override
    public String toString() {
        return "ApiSuccessResponse(body=" + body + ", links=" + links + ")";
    }

    private static Map<String, String> parseLinks(String linkHeader) {
        Map<String, String> links = new HashMap<>();
        Matcher matcher = LINK_PATTERN.matcher(linkHeader);
        // A repeated rel keeps its last target, and entries the pattern can't match are skipped.
        while (matcher.find()) {
            if (matcher.groupCount() == 2) {
                links.put(matcher.group(2), matcher.group(1));
            }
        }
        return links;
    }
}
