package renretia.model;

import java.util.List;
import java.util.Map;

/**
 * One value of a facet: a filter on the facet's field, with the count of results that carry the
 * value and the facts gathered over them, each a list of values by the fact's name.
 */
public class FacetFilter extends Filter {

    private final Value facetValue;
    private final long count;
    /**
     * Keyed by fact name, for example "sum" mapping to a list holding 40.5.
     */
    private final Map<String, List<?>> facts;

    public FacetFilter(String field, Value value, long count, Map<String, List<?>> facts) {
        // The filter carries the actual value, not the display text, and a facet filter never
        // excludes. For example, Books/books filters on books.
        super(field, value.getActualAsString(), false);
        this.facetValue = value;
        this.count = count;
        this.facts = facts;
    }

    public Value getValue() {
        return facetValue;
    }

    public long getCount() {
        return count;
    }

    public Map<String, List<?>> getFacts() {
        return facts;
    }
}
