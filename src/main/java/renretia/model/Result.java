package renretia.model;

import java.util.Map;

/**
 * One result of a response: its fields by name.
 */
public class Result {

    /**
     * Keyed by field name; the map is held as passed in, not copied.
     */
    private final Map<String, Field> fields;

    public Result(Map<String, Field> fields) {
        this.fields = fields;
    }

    public Map<String, Field> getFields() {
        return fields;
    }
}
