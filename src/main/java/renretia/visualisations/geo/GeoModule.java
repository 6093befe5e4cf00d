/*
 * Registers four JavaScript files from the classpath's geo folder with the resource aggregator
 * handed to contribute, each marked as a JS resource.
 */
package renretia.visualisations.geo;

import renretia.web.AbstractResourceProviderModule;
import renretia.web.ResourceAggregator;
import renretia.web.ResourceType;

public class GeoModule extends AbstractResourceProviderModule {

    @Override
    public void contribute(final ResourceAggregator aggregator) {
        aggregator.addResource("classpath:geo/bingMap.js", ResourceType.JS);
        aggregator.addResource("classpath:geo/esriMap.js", ResourceType.JS);
        aggregator.addResource("classpath:geo/googleMap.js", ResourceType.JS);
        aggregator.addResource("classpath:geo/heatmap.js", ResourceType.JS);
    }

}
