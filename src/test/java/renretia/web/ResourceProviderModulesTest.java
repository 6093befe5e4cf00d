/*
 * Checks ServiceLoader discovery through aggregateAll(): the modules registered on the test
 * classpath contribute scripts, styles and component settings into one aggregator, and the test
 * fixes the resulting order.
 */
package renretia.web;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class ResourceProviderModulesTest {

    @Test
    public void loaderGathersTheThreeModulesInPriorityAndAddedOrder() {
        // List.sort is stable, so modules of equal priority stay in the order ServiceLoader finds
        // them; charts before widgets rests on that order.
        ResourceAggregator aggregator = AbstractResourceProviderModule.aggregateAll();

        List<String> scripts = aggregator.getResources(ResourceType.JS);
        // Indices 0 to 6 hold one module's scripts, 7 to 22 the next, 23 to 26 the last, so a
        // module adding or dropping a script shifts every later index.
        assertEquals(27, scripts.size());
        // Charts and widgets (medium) come before geo (low); each module keeps its own order.
        assertEquals("classpath:visualisations/highcharts/chart.js", scripts.get(0));
        assertEquals("classpath:visualisations/highcharts/highcharts-4.1.9.js", scripts.get(1));
        assertEquals("classpath:visualisations/facet-chart/facet-chart.js", scripts.get(6));
        assertEquals("classpath:widgets/datepicker/jquery-ui-datepicker.js", scripts.get(7));
        assertEquals("classpath:widgets/slider/slider.js", scripts.get(22));
        assertEquals(List.of("classpath:geo/bingMap.js", "classpath:geo/esriMap.js", "classpath:geo/googleMap.js",
                "classpath:geo/heatmap.js"), scripts.subList(23, 27));
        // Neither this list nor the component settings expects any geo entry.
        assertEquals(List.of("classpath:styles/modules/charts/charts.less", "classpath:styles/modules/widgets/widgets.less"),
                aggregator.getResources(ResourceType.CSS));
        assertEquals(List.of("/styles/modules/charts/charts-settings.less", "/styles/modules/widgets/widgets-settings.less"),
                aggregator.getComponentSettings());
    }
}
