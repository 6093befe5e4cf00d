package renretia.model;

import java.util.List;

/**
 * A facet of a response and the filters it offers, one per value.
 */
public class Facet {

    /**
     * The list is held as passed in, not copied.
     */
    private final List<FacetFilter> filters;

    public Facet(List<FacetFilter> filters) {
        this.filters = filters;
    }

    public List<FacetFilter> getFilters() {
        return filters;
    }
}
