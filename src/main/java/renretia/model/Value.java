package renretia.model;

/**
 * A stored value together with the text shown for it.
 */
public class Value {

    private final String display;
    /**
     * The actual value goes into filters and URLs; the display text is what labels show.
     */
    private final String actual;

    public Value(String display, String actual) {
        this.display = display;
        this.actual = actual;
    }

    public String getDisplay() {
        return display;
    }

    public String getActualAsString() {
        return actual;
    }
}
