/*
 * Renders a chart export entry as a dd element with an enabled flag, an export URL and a file
 * name; the URL falls back to the Highcharts public export service and a missing file name to an
 * empty string.
 */
package renretia.visualisations.charts.ui.jsp.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;

import renretia.ui.jsp.tag.AbstractTag;

public class ChartExportTag extends AbstractTag {

    private String url;
    private String fileName;

    public ChartExportTag() {
        super("export", ChartExportTag.class);
    }

    @Override
    public void html() throws JspException, IOException {

        // Setters are re-run so unset attributes receive their defaults.
        setUrl(url);
        setFileName(fileName);

        dd(cls(getCssClassAggregator().getAggregated()),
                data("enabled", "true"),
                data("url", url),
                data("file-name", fileName)).close();
    }

    public void setUrl(String url) {
        this.url = (url == null) ? "http://export.highcharts.com" : url;
    }

    public void setFileName(String fileName) {
        this.fileName = (fileName == null) ? "" : fileName;
    }
}
