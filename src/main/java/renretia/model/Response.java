package renretia.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The answer to a query: its facets by name and its results.
 */
public class Response {

    private final Map<String, Facet> facets;
    private final List<Result> results;

    public Response(Map<String, Facet> facets, List<Result> results) {
        // A HashMap answers a null facet name, which a chart without facetName asks for.
        this.facets = new HashMap<>(facets);
        this.results = results;
    }

    /**
     * Returns null when no facet has this name. hasFacet tells that case apart from a name stored
     * with a null facet.
     */
    public Facet getFacet(String name) {
        return facets.get(name);
    }

    public boolean hasFacet(String name) {
        return facets.containsKey(name);
    }

    public List<Result> getResults() {
        return results;
    }
}
