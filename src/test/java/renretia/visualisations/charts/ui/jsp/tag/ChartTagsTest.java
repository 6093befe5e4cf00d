/*
 * Tests of the chart JSP tags, each run against one mock page and one fixed response whose
 * category facet and two results feed the series. render() sets the page context and parent as the
 * container would, calls doTag(), then reads back everything written to the mock response so far,
 * so a nested tag's output lands in the same string as its parent's. The expected strings fix
 * attribute order, defaults and encoding exactly.
 */
package renretia.visualisations.charts.ui.jsp.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.Writer;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.tagext.JspFragment;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

import renretia.model.Facet;
import renretia.model.FacetFilter;
import renretia.model.Field;
import renretia.model.Filter;
import renretia.model.Query;
import renretia.model.Response;
import renretia.model.Result;
import renretia.model.Value;
import renretia.ui.jsp.tag.AbstractTag;
import renretia.visualisations.charts.ui.jsp.tag.series.FacetSeriesTag;
import renretia.visualisations.charts.ui.jsp.tag.series.ResultListSeriesTag;

public class ChartTagsTest {

    /**
     * JUnit makes a new instance per test, so each test starts with an empty page; within one test
     * the content read back accumulates over every render.
     */
    private final MockPageContext page = new MockPageContext();
    /**
     * Books counts 12 and carries a sum fact of 40.5, Music counts 7 with no facts; both results
     * hold region, sales and link fields.
     */
    private final Response response = new Response(Map.of("category", new Facet(List.of(
            new FacetFilter("category", new Value("Books", "books"), 12, Map.of("sum", List.of(40.5))),
            new FacetFilter("category", new Value("Music", "music"), 7, Map.of())))),
            List.of(result("North", "40", "/north"), result("South", "25", "/south")));

    /**
     * Display and actual text are the same, so a point shows and links with one value, as in
     * search?region=North.
     */
    private static Result result(String region, String sales, String link) {
        return new Result(Map.of("region", new Field(new Value(region, region)),
                "sales", new Field(new Value(sales, sales)), "link", new Field(new Value(link, link))));
    }

    /** Runs the tag as the JSP container does, nested in parent where one is given. */
    private String render(AbstractTag tag, AbstractTag parent) throws Exception {
        tag.setJspContext(page);
        tag.setParent(parent);
        tag.doTag();
        // The whole response content, not just this tag's part.
        return ((MockHttpServletResponse) page.getResponse()).getContentAsString();
    }

    private String render(AbstractTag tag) throws Exception {
        return render(tag, null);
    }

    /**
     * Named after the category facet, so the series reads that facet; the query given decides the
     * point URLs.
     */
    private FacetSeriesTag facetSeries(Query query) {
        FacetSeriesTag series = new FacetSeriesTag();
        series.setName("category");
        series.setResponse(response);
        series.setQuery(query);
        series.setAction("search");
        return series;
    }

    @Test
    public void chartDisplayWritesFacetSeriesDefaultLegendTooltipAndBodyInsideTheDataList() throws Exception {
        ChartDisplayTag chart = new ChartDisplayTag();
        chart.setAddCssClass("mine");
        chart.setResponse(response);
        chart.setQuery(new Query());
        chart.setAction("search");
        chart.setFacetName("category");
        chart.setType("funnel");
        ResultListSeriesTag body = new ResultListSeriesTag();
        chart.setJspBody(new JspFragment() {
            public void invoke(Writer out) {
                // render throws Exception, which invoke cannot pass on here, so any failure is
                // wrapped unchecked and fails the test.
                try {
                    body.setLabelField("region");
                    body.setValueField("sales");
                    render(body, chart);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            public JspContext getJspContext() {
                return page;
            }
        });

        String html = render(chart);

        // The chart's own class comes first, then the added "mine"; the data list is hidden and
        // holds each series as a dd entry.
        assertTrue(html.startsWith("<div class=\"chart-display tk-js-highcharts mine\"><div class=\"container\" "
                + "style=\"width:100%; height:300px;\"></div><dl class=\"data\" style=\"display:none\" data-title=\"\""));
        // The empty query plus the Books filter gives "?category=books", after the action
        // "search".
        assertTrue(html.contains("data-margin-right=\"150\">"
                + "<dd class=\"series\" title=\"category\" data-type=\"funnel\" data-color=\"\"><dl>"
                + "<dd class=\"point\" data-x=\"Books\" data-y=\"12\" data-url=\"search?category=books\">Books</dd>"));
        // indexOf yields -1 when a part is missing, so the chained comparison below also demands
        // that legend, tooltip and body series are all present, in that order after the facet
        // series closes.
        int legend = html.indexOf("<dd class=\"legend\"");
        int tooltip = html.indexOf("<dd class=\"tooltip\" data-header-format=\"\" "
                + "data-point-format=\"<b>{point.name}</b> ({point.y})<br/>\"");
        // The body's series takes the chart's response, query and action.
        int bodySeries = html.indexOf("<dd class=\"series\" title=\"region\" data-color=\"\"><dl>"
                + "<dd class=\"point\" data-x=\"North\" data-y=\"40\" data-url=\"search?region=North\">North</dd>");
        assertTrue(html.indexOf("</dl></dd>") < legend && legend < tooltip && tooltip < bodySeries);
        assertTrue(html.endsWith("</dd></dl></dd></dl></div>"));
    }

    @Test
    public void chartWithoutTheFacetWritesNoSeriesAndOnlyFunnelsGetARightMargin() throws Exception {
        // No query or action is set, and the response has no facet named "missing".
        ChartDisplayTag chart = new ChartDisplayTag();
        chart.setResponse(response);
        chart.setFacetName("missing");
        chart.setType("column");

        String html = render(chart);

        assertFalse(html.contains("class=\"series\""));
        // A column chart gets a right margin of 0 where the funnel above got 150.
        assertTrue(html.contains("data-margin-right=\"0\"><dd class=\"legend\""));
    }

    @Test
    public void facetSeriesWritesOnePointPerFilterEachUrlWithItsOwnFilterAlone() throws Exception {
        Query query = new Query();
        // getQueryString joins filters with "&" after "?", so lang=en then category=books gives
        // "?lang=en&category=books"; each point adds only its own filter, so Music's URL holds no
        // books filter.
        query.addFilter(Filter.create("lang", "en", false));
        FacetSeriesTag series = facetSeries(query);
        series.setType("bar");
        // Ten exceeds the two filters, so both are shown.
        series.setNumberToShow(10);

        assertEquals("<dd class=\"series\" title=\"category\" data-type=\"bar\" data-color=\"\"><dl>"
                + "<dd class=\"point\" data-x=\"Books\" data-y=\"12\" data-url=\"search?lang=en&category=books\">Books</dd>"
                + "<dd class=\"point\" data-x=\"Music\" data-y=\"7\" data-url=\"search?lang=en&category=music\">Music</dd>"
                + "</dl></dd>", render(series));
    }

    @Test
    public void facetSeriesTakesTheAggregationFactOrZeroAndLocalizesBeforeEncoding() throws Exception {
        // With a null query each point's data-url is empty.
        FacetSeriesTag series = facetSeries(null);
        // Books takes its first sum fact, 40.5, as y instead of its count 12; Music has no sum
        // fact and gets 0, not 7.
        series.setAggregation("sum");
        // Localizer returns the key when the bundle lacks it, so the expected "Books &amp;
        // Magazines" needs a labels entry for Books, and shows the looked-up text is HTML-encoded
        // after lookup.
        series.setBundleName("labels");

        String html = render(series);

        assertTrue(html.contains("data-x=\"Books &amp; Magazines\" data-y=\"40.5\" data-url=\"\">Books &amp; Magazines</dd>"));
        assertTrue(html.contains("data-x=\"Music\" data-y=\"0\""));
    }

    @Test
    public void seriesAreLeftOutWithoutTheFacetOrTheResponse() throws Exception {
        FacetSeriesTag facet = facetSeries(null);
        facet.setName("missing");
        ResultListSeriesTag results = new ResultListSeriesTag();

        // Both strings are cumulative page content, so their sum is empty only if neither tag
        // wrote anything; the result series has no response at all.
        assertEquals("", render(facet) + render(results));
    }

    @Test
    public void resultListSeriesTakesUrlFieldBeforeTheQuery() throws Exception {
        ResultListSeriesTag series = new ResultListSeriesTag();
        series.setResponse(response);
        series.setQuery(new Query());
        series.setLabelField("region");
        series.setValueField("sales");
        // The link field gives /north in place of a query URL; one to show keeps only North, and
        // the title replaces the label field name as series title.
        series.setUrlField("link");
        series.setTitle("Sales");
        series.setNumberToShow(1);

        assertEquals("<dd class=\"series\" title=\"Sales\" data-color=\"\"><dl>"
                + "<dd class=\"point\" data-x=\"North\" data-y=\"40\" data-url=\"/north\">North</dd></dl></dd>", render(series));
    }

    @Test
    public void legendWritesItsPlacementWithDefaults() throws Exception {
        ChartLegendTag legend = new ChartLegendTag();
        legend.setAlign("right");
        // Only align and x are set; every other attribute is a default, empty where the tag has
        // none.
        legend.setX(-10);

        assertEquals("<dd class=\"legend\" data-title=\"\" data-border-radius=\"\" data-border-width=\"\" data-align=\"right\" "
                + "data-vertical-align=\"bottom\" data-layout=\"horizontal\" data-x=\"-10\" data-y=\"0\"></dd>", render(legend));
    }

    @Test
    public void tooltipWritesItsFormatsWithDefaults() throws Exception {
        ChartTooltipTag tooltip = new ChartTooltipTag();
        // This point format names the series, unlike the chart's default tooltip, which names the
        // point.
        tooltip.setShared(true);

        assertEquals("<dd class=\"tooltip\" data-header-format=\"\" data-point-format=\"<b>{series.name}</b> ({point.y})<br/>\" "
                + "data-shared=\"true\"></dd>", render(tooltip));
    }

    @Test
    public void creditWritesItsLinkAndText() throws Exception {
        ChartCreditTag credit = new ChartCreditTag();
        // Enabled defaults to true, and the text is empty when not set.
        credit.setHref("/about");

        assertEquals("<dd class=\"credit\" data-enabled=\"true\" data-href=\"/about\" data-text=\"\"></dd>", render(credit));
    }

    @Test
    public void exportWritesItsServerAndFileName() throws Exception {
        ChartExportTag export = new ChartExportTag();
        // The export server comes from the tag's default when only the file name is set.
        export.setFileName("chart");

        assertEquals("<dd class=\"export\" data-enabled=\"true\" data-url=\"http://export.highcharts.com\" "
                + "data-file-name=\"chart\"></dd>", render(export));
    }
}
