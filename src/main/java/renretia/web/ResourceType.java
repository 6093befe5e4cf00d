package renretia.web;

/**
 * The kinds of resource a module contributes to a page.
 */
public enum ResourceType {
    /**
     * The keys of the aggregator's per-type lists.
     */
    JS, CSS
}
