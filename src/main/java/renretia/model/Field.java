package renretia.model;

/**
 * One named field of a result, holding its value.
 */
public class Field {

    /**
     * The field's name is its key in the result's map and is not stored here.
     */
    private final Value value;

    public Field(Value value) {
        this.value = value;
    }

    public Value getValue() {
        return value;
    }
}
