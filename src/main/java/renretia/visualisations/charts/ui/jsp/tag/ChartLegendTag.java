/*
 * Renders chart legend settings as a dd element with data attributes for title, border, alignment,
 * layout, x and y. html first re-runs every setter on its own field so attributes the page left
 * unset get their defaults: center alignment, bottom vertical alignment, horizontal layout, x and
 * y of 0, and an empty title and border values.
 */
package renretia.visualisations.charts.ui.jsp.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;

import renretia.ui.jsp.tag.AbstractTag;

public class ChartLegendTag extends AbstractTag {

    private String title;
    private String borderRadius;
    private String borderWidth;
    private String align;
    private String verticalAlign;
    private String layout;
    /**
     * Held as Integer so an unset attribute stays null until html applies the default of 0.
     */
    private Integer x;
    private Integer y;

    public ChartLegendTag() {
        super("legend", ChartLegendTag.class);
    }

    @Override
    public void html() throws JspException, IOException {

        setTitle(title);
        setBorderRadius(borderRadius);
        setBorderWidth(borderWidth);
        setAlign(align);
        setVerticalAlign(verticalAlign);
        setLayout(layout);
        setX(x);
        setY(y);

        // x and y are turned into text with toString, which relies on the setter calls above
        // having replaced null with 0.
        dd(cls(getCssClassAggregator().getAggregated()),
                data("title", title),
                data("border-radius", borderRadius),
                data("border-width", borderWidth),
                data("align", align),
                data("vertical-align", verticalAlign),
                data("layout", layout),
                data("x", x.toString()),
                data("y", y.toString())).close();
    }

    public void setTitle(String title) {
        this.title = (title == null) ? "" : title;
    }

    public void setBorderRadius(String borderRadius) {
        this.borderRadius = (borderRadius == null) ? "" : borderRadius;
    }

    public void setBorderWidth(String borderWidth) {
        this.borderWidth = (borderWidth == null) ? "" : borderWidth;
    }

    public void setAlign(String align) {
        this.align = (align == null) ? "center" : align;
    }

    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = (verticalAlign == null) ? "bottom" : verticalAlign;
    }

    public void setLayout(String layout) {
        this.layout = (layout == null) ? "horizontal" : layout;
    }

    public void setX(Integer x) {
        this.x = (x == null) ? 0 : x;
    }

    public void setY(Integer y) {
        this.y = (y == null) ? 0 : y;
    }
}
