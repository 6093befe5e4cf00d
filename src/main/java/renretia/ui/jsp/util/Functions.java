package renretia.ui.jsp.util;

import org.owasp.encoder.Encode;

/**
 * Encoding functions for text written into pages.
 */
public final class Functions {

    private Functions() {
    }

    public static String encodeForHTML(String text) {
        // Escapes HTML markup characters; for example, & becomes &amp;.
        return Encode.forHtml(text);
    }
}
