/*
 * Renders a chart credit entry as a dd element whose data attributes carry an enabled flag, a link
 * and a text; a null link or text is written as an empty string.
 */
package renretia.visualisations.charts.ui.jsp.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;

import renretia.ui.jsp.tag.AbstractTag;

public class ChartCreditTag extends AbstractTag {

    private String href;
    private String text;

    public ChartCreditTag() {
        super("credit", ChartCreditTag.class);
    }

    @Override
    public void html() throws JspException, IOException {

        // Re-running the setters turns attributes the page never set, which are still null, into
        // empty strings before they are written.
        setHref(href);
        setText(text);

        dd(cls(getCssClassAggregator().getAggregated()),
                data("enabled", "true"),
                data("href", href),
                data("text", text)).close();
    }

    public void setHref(String href) {
        this.href = (href == null) ? "" : href;
    }

    public void setText(String text) {
        this.text = (text == null) ? "" : text;
    }
}
