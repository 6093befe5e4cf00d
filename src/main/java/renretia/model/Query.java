package renretia.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A query and the filters that narrow it, in the order they were added.
 */
public class Query {

    final List<Filter> filters = new ArrayList<>();

    public void addFilter(Filter filter) {
        filters.add(filter);
    }

    /**
     * Removes the first filter equal to the argument. Filter does not override equals, so only
     * that same instance is removed.
     */
    public void removeFilter(Filter filter) {
        filters.remove(filter);
    }
}
