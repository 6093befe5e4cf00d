package renretia.model;

/**
 * A condition on a field's value: it narrows a query to the value, or excludes the value.
 */
public class Filter {

    /**
     * Package-private so QueryFactory can read the filter's parts when it writes query strings.
     */
    final String field;
    final String value;
    final boolean exclude;

    protected Filter(String field, String value, boolean exclude) {
        this.field = field;
        this.value = value;
        this.exclude = exclude;
    }

    public static Filter create(String field, String value, boolean exclude) {
        return new Filter(field, value, exclude);
    }
}
