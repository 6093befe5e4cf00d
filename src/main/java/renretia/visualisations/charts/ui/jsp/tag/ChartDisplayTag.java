/*
 * Renders a chart placeholder. open writes an outer div holding a sized inner container div and a
 * hidden dl whose data attributes carry the chart options, then fills that list with a facet
 * series (when the response has the named facet), a legend and a tooltip entry. html then
 * evaluates the tag body, so nested tags also write into the still-open list, and close ends the
 * list and then the outer div. Option fields start null until open re-runs every setter to apply
 * defaults.
 */
package renretia.visualisations.charts.ui.jsp.tag;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;

import renretia.html.ContainerTag;
import renretia.model.Query;
import renretia.model.Response;
import renretia.ui.jsp.tag.AbstractTag;
import renretia.visualisations.charts.ui.jsp.tag.series.FacetSeriesTag;

public class ChartDisplayTag extends AbstractTag {


    private Response response;
    private Query query;
    private String facetName;
    private String type;

    private String bundleName;
    private String width;
    private String height;
    private String title;
    private String subtitle;
    private String xtitle;
    private String ytitle;
    private String stacking;
    private String radarOrPolar;
    private String action;

    private Integer xlabelRotation;
    private Integer maxCharacters;
    private Integer maxLabels;
    private Integer marginRight;
    private String innerSize;
    private Boolean threeD;
    private Boolean showLabels;
    private Boolean showCount;
    private Boolean showDataLabels;
    private Boolean invertAxes;
    private Boolean showTooltips;

    /**
     * Hidden data list opened in open and left open until close, so the generated child entries
     * and the body's tags all land inside it.
     */
    private ContainerTag data;

    public ChartDisplayTag() {
        super("chart-display", ChartDisplayTag.class);
        // The tk-js-highcharts class is added to the outer div of every instance.
        setAddCssClass("tk-js-highcharts");
    }

    @Override
    public void open() throws JspException, IOException {

        // container comes from AbstractTag; it is assigned here and closed last in close.
        container = div(cls(getCssClassAggregator().getAggregated()));

        // Each setter is re-run on its own field so unset attributes pick up their defaults;
        // without this the toString calls below would throw on null Booleans and Integers. setType
        // must run before setMarginRight, which reads type.
        setResponse(response);
        setFacetName(facetName);
        setType(type);
        setBundleName(bundleName);
        setWidth(width);
        setHeight(height);
        setTitle(title);
        setSubtitle(subtitle);
        setXtitle(xtitle);
        setYtitle(ytitle);
        setXlabelRotation(xlabelRotation);
        setMaxCharacters(maxCharacters);
        setMaxLabels(maxLabels);
        setStacking(stacking);
        setRadarOrPolar(radarOrPolar);
        setInnerSize(innerSize);
        setThreeD(threeD);
        setShowLabels(showLabels);
        setShowCount(showCount);
        setShowDataLabels(showDataLabels);
        setInvertAxes(invertAxes);
        setShowTooltips(showTooltips);
        setMarginRight(marginRight);
        setQuery(query);
        setAction(action);

        // Inline size built from width and height; with both unset the defaults give "width:100%;
        // height:300px;".
        div(cls("container"),
                style("width:" + width + "; height:" + height + ";")).close();

        // xlabelRotation has no default in its setter, so it alone is null-checked here and
        // written as an empty string when unset.
        data = dl(cls("data"),
                style("display:none"),
                data("title", title),
                data("subtitle", subtitle),
                data("x-title", xtitle),
                data("y-title", ytitle),
                data("x-label-rotation", xlabelRotation == null ? "" : xlabelRotation.toString()),
                data("stacking", stacking),
                data("polar-or-radar", radarOrPolar),
                data("inner-size", innerSize),
                data("three-d", threeD.toString()),
                data("show-labels", showLabels.toString()),
                data("show-count", showCount.toString()),
                data("invert-axes", invertAxes.toString()),
                data("max-characters", maxCharacters.toString()),
                data("show-data-labels", showDataLabels.toString()),
                data("max-labels", maxLabels.toString()),
                data("show-tooltips", showTooltips.toString()),
                data("margin-right", marginRight.toString()));

        // A facet series is generated only when a response is set and holds a facet under
        // facetName; otherwise no series is added here.
        if(response != null && response.getFacet(facetName) != null) {
            FacetSeriesTag facetSeriesTag = new FacetSeriesTag();
            facetSeriesTag.setName(facetName);
            facetSeriesTag.setResponse(response);
            facetSeriesTag.setType(type);
            facetSeriesTag.setBundleName(bundleName);
            facetSeriesTag.setAction(action);
            facetSeriesTag.setQuery(query);
            facetSeriesTag.invokeFrom(this);
        }

        // Legend and tooltip entries are always emitted with default settings, and the point
        // format set here replaces the tooltip tag's own default, which shows the series name,
        // with one that shows the point name.
        ChartLegendTag legendTag = new ChartLegendTag();
        legendTag.invokeFrom(this);

        ChartTooltipTag tooltipTag = new ChartTooltipTag();
        tooltipTag.setPointFormat("<b>{point.name}</b> ({point.y})<br/>");
        tooltipTag.invokeFrom(this);
    }

    @Override
    public void html(Writer writer) throws JspException, IOException {
        // Invoking the body with a null writer sends its output to the page's current output,
        // which places it inside the still-open dl.
        if (getJspBody() != null) {
            getJspBody().invoke(null);
        }
    }

    @Override
    public void close() throws JspException, IOException {
        // Closes in reverse order of opening because the data list is nested inside the outer div.
        data.close();
        container.close();
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public void setFacetName(String facetName) {
        this.facetName = facetName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setWidth(String width) {
        this.width = (width == null) ? "100%" : width;
    }

    public void setHeight(String height) {
        this.height = (height == null) ? "300px" : height;
    }

    public void setTitle(String title) {
        this.title = (title == null) ? "" : title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = (subtitle == null) ? "" : subtitle;
    }

    public void setXtitle(String xtitle) {
        this.xtitle = (xtitle == null) ? "" : xtitle;
    }

    public void setYtitle(String ytitle) {
        this.ytitle = (ytitle == null) ? "" : ytitle;
    }

    public void setXlabelRotation(Integer xlabelRotation) { this.xlabelRotation = xlabelRotation; }

    public void setStacking(String stacking) {
        this.stacking = (stacking == null) ? "" : stacking;
    }

    public void setRadarOrPolar(String radarOrPolar) {
        this.radarOrPolar = (radarOrPolar == null) ? "" : radarOrPolar;
    }

    public void setInnerSize(String innerSize) {
        this.innerSize = (innerSize == null) ? "0" : innerSize;
    }

    public void setThreeD(Boolean threeD) {
        this.threeD = (threeD == null) ? false : threeD;
    }

    public void setShowLabels(Boolean showLabels) {
        this.showLabels = (showLabels == null) ? true : showLabels;
    }

    public void setShowCount(Boolean showCount) {
        this.showCount = (showCount == null) ? false : showCount;
    }

    public void setInvertAxes(Boolean invertAxes) {
        this.invertAxes = (invertAxes == null) ? false : invertAxes;
    }

    public void setMaxCharacters(Integer maxCharacters) {
        this.maxCharacters = (maxCharacters == null) ? 100 : maxCharacters;
    }

    public Response getResponse() {
        return response;
    }

    public void setShowDataLabels(Boolean showDataLabels) {
        this.showDataLabels = (showDataLabels == null) ? false : showDataLabels;
    }

    public void setMaxLabels(Integer maxLabels) {
        this.maxLabels = (maxLabels == null) ? -1 : maxLabels;
    }

    public void setShowTooltips(Boolean showTooltips) {
        this.showTooltips = (showTooltips == null) ? true : showTooltips;
    }

    public void setMarginRight(Integer marginRight) {

        // With no margin given, funnel and pyramid charts get 150 and every other type, including
        // a null type, gets 0; for example, type "funnel" with no margin yields 150.
        if(marginRight == null) {
            marginRight = (type != null && (type.equals("funnel") || type.equals("pyramid"))) ? 150 : 0;
        }

        this.marginRight = marginRight;
    }

    public Query getQuery() {
        return query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = (action == null) ? "" : action;
    }

}
