/*
 * Renders one chart series from the result list of a search response, one point per result, as an
 * HTML definition-list structure. Attributes are resolved in open against fallbacks captured from
 * an enclosing ChartDisplayTag in setParent. Each point takes its label from labelField, its y
 * value from valueField, and its url either from urlField or from a query filtered on the label's
 * value. html only evaluates the tag body, and close ends the containers that open created when a
 * response was present.
 */
package renretia.visualisations.charts.ui.jsp.tag.series;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.JspTag;

import renretia.html.ContainerTag;
import renretia.model.Filter;
import renretia.model.Query;
import renretia.model.Response;
import renretia.model.Result;
import renretia.ui.jsp.tag.AbstractTag;
import renretia.ui.jsp.util.Functions;
import renretia.visualisations.charts.ui.jsp.tag.ChartDisplayTag;

public class ResultListSeriesTag extends AbstractTag {

    private Response parentResponse;
    private Response response;
    private Query parentQuery;
    private String parentAction;
    private Query query;
    private String labelField;
    private String valueField;
    private String type;
    private String title;
    private String urlField;
    private String action;
    private Integer numberToShow;
    private String color;

    private String url;
    private String filterValue;
    private Query modifiedQuery;
    private List<Result> results;

    private ChartDisplayTag chartDisplayTag;

    private ContainerTag series;
    private ContainerTag dl;

    public ResultListSeriesTag() {
        super("series", ResultListSeriesTag.class);
    }

    @Override
    public void open() throws JspException, IOException {
        // Setters are re-run on the current fields so unset attributes get their defaults;
        // setLabelField precedes setTitle, which falls back to the label field, and setResponse
        // precedes setNumberToShow, which counts the resolved response's results.
        setResponse(response);
        setLabelField(labelField);
        setValueField(valueField);
        setType(type);
        setTitle(title);
        setUrlField(urlField);
        setQuery(query);
        setAction(action);
        setNumberToShow(numberToShow);
        setColor(color);

        if (response != null) {
            series = dd(cls(getCssClassAggregator().getAggregated()), attr("title", title), data("type", type), data("color", color));
            dl = dl();
            modifiedQuery = queryFactory.clone(query);
            results = response.getResults();

            // With numberToShow 10 and four results, four points are emitted.
            for (int i = 0; i < numberToShow && i < results.size(); i++) {
                // The label is the display form of the labelField value, localised when a bundle
                // is set and then HTML-escaped for both the x attribute and the text.
                filterValue = results.get(i).getFields().get(labelField).getValue().getDisplay();
                if (bundleName != null) {
                    filterValue = getLocalizer().getLocalized(filterValue);
                }
                filterValue = Functions.encodeForHTML(filterValue);

                // A urlField takes precedence and its actual value is used as the url unchanged.
                // Otherwise a filter on labelField with this result's actual value is added only
                // while the url is built, so each url differs from the base query by that one
                // filter.
                if (urlField != null) {
                    url = results.get(i).getFields().get(urlField).getValue().getActualAsString();
                } else if (modifiedQuery != null) {

                    Filter urlFilter = Filter.create(labelField, results.get(i).getFields().get(labelField).getValue().getActualAsString(), false);

                    modifiedQuery.addFilter(urlFilter);
                    url = action + queryFactory.getQueryString(modifiedQuery);
                    modifiedQuery.removeFilter(urlFilter);
                }

                        // y is the actual value of valueField as a string, not its display form.
                        dd(cls("point"), data("x", filterValue),
                                data("y", results.get(i).getFields().get(valueField).getValue().getActualAsString()),
                                data("url", url)).with(text(filterValue));
            }
        }
    }

    @Override
    public void html(Writer writer) throws JspException, IOException {
        // Invoking the fragment with a null writer sends the body's output to the page's current
        // output.
        if(getJspBody() != null){
            getJspBody().invoke(null);
        }
    }

    @Override
    public void close() throws JspException, IOException {
        if (response != null) {
            dl.close();
            series.close();
        }
    }

    public void setResponse(Response response) {
        this.response = response == null ? parentResponse : response;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setQuery(Query query) {
        this.query = query == null ? parentQuery : query;
    }

    public void setLabelField(String labelField) {
        this.labelField = labelField;
    }

    public void setValueField(String valueField) {
        this.valueField = valueField;
    }

    public void setTitle(String title) {
        this.title = title == null ? this.labelField : title;
    }

    public void setUrlField(String urlField) {
        this.urlField = urlField;
    }

    public void setAction(String action) {
        this.action = action == null ? parentAction : action;
    }

    public void setNumberToShow(Integer numberToShow) {
        // Without a response there is nothing to count, so nothing is shown
        this.numberToShow = numberToShow == null ? (response != null ? response.getResults().size() : 0) : numberToShow;
    }

    @Override
    public void setParent(JspTag parent) {
        super.setParent(parent);

        // Only a direct ChartDisplayTag parent supplies the fallback response, query and action.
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
}
