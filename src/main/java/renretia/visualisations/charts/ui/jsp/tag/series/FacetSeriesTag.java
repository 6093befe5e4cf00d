/*
 * Renders one chart series from a single facet of a search response as an HTML definition-list
 * structure. open resolves each attribute against fallbacks captured from an enclosing
 * ChartDisplayTag in setParent. It then emits a series element and one point per facet filter,
 * each with a label, a y value and a drill-down url. html only evaluates the tag body, and close
 * ends the containers that open created, under the same response-and-facet condition.
 */
package renretia.visualisations.charts.ui.jsp.tag.series;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.JspTag;

import renretia.html.ContainerTag;
import renretia.model.Facet;
import renretia.model.FacetFilter;
import renretia.model.Query;
import renretia.model.Response;
import renretia.ui.jsp.tag.AbstractTag;
import renretia.ui.jsp.util.Functions;
import renretia.visualisations.charts.ui.jsp.tag.ChartDisplayTag;

public class FacetSeriesTag extends AbstractTag {

    private Response parentResponse;
    private Response response;
    private Query parentQuery;
    private Query query;
    private String parentAction;
    private String name;
    private String type;
    private String title;
    private String action;
    private String color;
    private String aggregation;

    private Integer numberToShow;
    private Facet facet;
    private String url = "";
    private Query modifiedQuery;

    private ChartDisplayTag chartDisplayTag;

    private ContainerTag series;
    private ContainerTag dl;

    public FacetSeriesTag() {
        super("series", FacetSeriesTag.class);
    }

    @Override
    public void open() throws JspException, IOException {
        // Each setter is re-run on its current field so attributes the page left unset get their
        // default or parent value; setName runs before setTitle because a missing title falls back
        // to the name.
        setResponse(response);
        setName(name);
        setType(type);
        setTitle(title);
        setQuery(query);
        setAction(action);
        setColor(color);
        setAggregation(aggregation);

        if (response != null && response.hasFacet(name)) {
            series = dd(cls(getCssClassAggregator().getAggregated()), attr("title", title), data("type", type), data("color", color));
            dl = dl();
            facet = response.getFacet(name);
            modifiedQuery = queryFactory.clone(query);
            // numberToShow is resolved here, after facet is assigned, because its default is the
            // facet's filter count.
            setNumberToShow(numberToShow);

            // Both bounds apply: with numberToShow 5 and three filters, three points are emitted;
            // with 2, only the first two.
            for (int i = 0; i < numberToShow && i < facet.getFilters().size(); i++) {
                FacetFilter filter = facet.getFilters().get(i);
                String filterValue = filter.getValue().getDisplay();
                if (bundleName != null) {
                    filterValue = getLocalizer().getLocalized(filterValue);
                }
                // Escaping follows localisation so translated text is escaped too; the same string
                // serves as the x attribute and the visible text.
                filterValue = Functions.encodeForHTML(filterValue);

                // The filter is added only while this point's url is built and then removed, so
                // each url carries the base query plus just its own filter, prefixed by action.
                if (modifiedQuery != null) {
                    modifiedQuery.addFilter(filter);
                    url = action + queryFactory.getQueryString(modifiedQuery);
                    modifiedQuery.removeFilter(filter);
                }

                String y;
                // With an aggregation name, y is the first fact stored under that name for this
                // filter, or "0" when the filter has no facts or none under that name; without
                // one, y is the filter's count.
                if(aggregation != null){
                    if(filter.getFacts() != null && filter.getFacts().get(aggregation) != null){
                        y = filter.getFacts().get(aggregation).get(0).toString();
                    }
                    else {
                        y = "0";
                    }
                }
                else {
                    y = String.valueOf(filter.getCount());
                }

                dd(cls("point"), data("x", filterValue), data("y", y),
                        data("url", url)).with(text(filterValue));
            }
        }
    }

    @Override
    public void html(Writer writer) throws JspException, IOException {
        if(getJspBody() != null){
            getJspBody().invoke(null);
        }
    }

    @Override
    public void close() throws JspException, IOException {
        if (response != null && response.hasFacet(name)) {
            dl.close();
            series.close();
        }
    }

    public void setResponse(Response response) {
        this.response = response == null ? parentResponse : response;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setQuery(Query query) {
        this.query = query == null ? parentQuery : query;
    }

    public void setTitle(String title) {
        this.title = title == null ? this.name : title;
    }

    public void setAction(String action) {
        this.action = action == null ? parentAction : action;
    }

    public void setNumberToShow(Integer numberToShow) {
        this.numberToShow = numberToShow == null ? facet.getFilters().size() : numberToShow;
    }

    @Override
    public void setParent(JspTag parent) {
        super.setParent(parent);

        // Only a direct ChartDisplayTag parent supplies the response, query and action that
        // setResponse, setQuery and setAction fall back to.
        if (parent != null && parent instanceof ChartDisplayTag) {
            chartDisplayTag = (ChartDisplayTag) parent;
            parentResponse = chartDisplayTag.getResponse();
            parentQuery = chartDisplayTag.getQuery();
            parentAction = chartDisplayTag.getAction();
        }
    }

    public void setColor(String color) {
        this.color = color == null ? "" : color;
    }

    public void setAggregation(String aggregation) {
        this.aggregation = aggregation;
    }
}
