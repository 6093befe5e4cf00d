package renretia.html;

/**
 * An HTML attribute, written as given; one whose value is null is left out.
 */
public class Attribute {

    private final String name;
    private final String value;

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        // A null value writes nothing, so optional attributes can be passed without a check; an
        // empty string is still written, as name="".
        return value == null ? "" : " " + name + "=\"" + value + "\"";
    }
}
