package renretia.html;

import java.io.IOException;
import java.io.Writer;

/**
 * An HTML element whose opening tag is written as soon as it is made; close() writes its end tag.
 */
public class ContainerTag {

    private final Writer out;
    private final String name;

    /**
     * The opening tag is written at once, so anything written to out afterwards lands inside the
     * element until close() runs.
     */
    public ContainerTag(Writer out, String name, Attribute... attributes) throws IOException {
        this.out = out;
        this.name = name;
        out.write("<" + name);
        for (Attribute attribute : attributes) {
            out.write(attribute.toString());
        }
        out.write(">");
    }

    /**
     * Each call writes another end tag, so call it once per element.
     */
    public void close() throws IOException {
        out.write("</" + name + ">");
    }

    /**
     * Writes the content as given, then the end tag.
     */
    public void with(String... content) throws IOException {
        for (String part : content) {
            out.write(part);
        }
        close();
    }
}
