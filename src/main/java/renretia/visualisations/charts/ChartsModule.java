/*
 * Registers the front-end assets that the chart tags need. When contribute is called with a
 * ResourceAggregator, it adds the Highcharts scripts, a funnel script, the facet chart script and
 * the chart stylesheet, then registers a LESS settings file.
 */
package renretia.visualisations.charts;

import renretia.RenreTiaModule;
import renretia.web.AbstractResourceProviderModule;
import renretia.web.ResourceAggregator;
import renretia.web.ResourceType;

public class ChartsModule extends AbstractResourceProviderModule {

    public ChartsModule() {
        // Declares the module at medium priority; what the priority affects is left to the base
        // class.
        super(RenreTiaModule.Priority.MEDIUM);
    }

    @Override
    public void contribute(ResourceAggregator aggregator) {
        // Include all the necessary JS libraries
        aggregator.addResource("classpath:visualisations/highcharts/chart.js", ResourceType.JS);
        aggregator.addResource("classpath:visualisations/highcharts/highcharts-4.1.9.js", ResourceType.JS);
        aggregator.addResource("classpath:visualisations/highcharts/highcharts-more-4.1.9.js", ResourceType.JS);
        aggregator.addResource("classpath:visualisations/highcharts/highcharts-3d-4.1.9.js", ResourceType.JS);
        aggregator.addResource("classpath:visualisations/highcharts/exporting-4.1.9.js", ResourceType.JS);
        aggregator.addResource("classpath:visualisations/highcharts/funnel.js", ResourceType.JS);
        aggregator.addResource("classpath:visualisations/facet-chart/facet-chart.js", ResourceType.JS);
        aggregator.addResource("classpath:styles/modules/charts/charts.less", ResourceType.CSS);
        // Unlike the resources above, the settings file is given as a root-relative path, without
        // the classpath prefix and without a resource type.
        aggregator.addComponentSettings("/styles/modules/charts/charts-settings.less");
    }
}
