package renretia.model;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

/**
 * Copies queries and writes them as URL query strings, so that an action followed by the query
 * string links to that query.
 */
public class QueryFactory {

    public Query clone(Query query) {
        if (query == null) {
            return null;
        }
        Query copy = new Query();
        // This is a shallow copy. The Filter objects are shared, but adding or removing filters on
        // the copy leaves the original's list as it was.
        copy.filters.addAll(query.filters);
        return copy;
    }

    /**
     * Each filter becomes one parameter named after its field, an excluding one with a leading "-".
     */
    public String getQueryString(Query query) {
        // An empty query yields "?" alone. Filter lang=en followed by excluded tag=x gives
        // "?lang=en&-tag=x".
        return query.filters.stream()
                .map(filter -> encode((filter.exclude ? "-" : "") + filter.field) + "=" + encode(filter.value))
                .collect(Collectors.joining("&", "?", ""));
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
