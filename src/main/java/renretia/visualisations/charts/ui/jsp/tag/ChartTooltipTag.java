/*
 * Renders tooltip settings as a dd element with a header format, a point format and a shared flag,
 * re-running the setters in html so unset values take their defaults.
 */
package renretia.visualisations.charts.ui.jsp.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;

import renretia.ui.jsp.tag.AbstractTag;

public class ChartTooltipTag extends AbstractTag {

    private String headerFormat;
    private String pointFormat;
    private Boolean shared;

    public ChartTooltipTag() {
        super("tooltip", ChartTooltipTag.class);
    }

    @Override
    public void html() throws JspException, IOException {

        setHeaderFormat(headerFormat);
        setPointFormat(pointFormat);
        setShared(shared);

        dd(cls(getCssClassAggregator().getAggregated()),
                data("header-format", headerFormat),
                data("point-format", pointFormat),
                data("shared", shared.toString())).close();
    }

    public void setHeaderFormat(String headerFormat) {
        this.headerFormat = (headerFormat == null) ? "" : headerFormat;
    }

    public void setPointFormat(String pointFormat) {
        // The default point format shows the series name in bold and the point's y value;
        // ChartDisplayTag overrides it with one that shows the point name.
        this.pointFormat = (pointFormat == null) ? "<b>{series.name}</b> ({point.y})<br/>" : pointFormat;
    }

    public void setShared(Boolean shared) {
        this.shared = (shared == null) ? false : shared;
    }

}
