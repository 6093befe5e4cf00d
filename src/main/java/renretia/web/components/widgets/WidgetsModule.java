/*
 * Hands the UI widgets' scripts and stylesheets to a resource aggregator. The constructor passes
 * MEDIUM priority to the base module, and contribute adds classpath resources one call after
 * another, ending with a separate settings stylesheet path.
 */
package renretia.web.components.widgets;

import renretia.RenreTiaModule;
import renretia.web.AbstractResourceProviderModule;
import renretia.web.ResourceAggregator;
import renretia.web.ResourceType;

public class WidgetsModule extends AbstractResourceProviderModule {

    public WidgetsModule() {
        super(RenreTiaModule.Priority.MEDIUM);
    }

    @Override
    public void contribute(ResourceAggregator aggregator) {
        // The two third-party plugin scripts are added before the widget scripts, so they come
        // first in the aggregator's sequence of calls.
        aggregator.addResource("classpath:widgets/datepicker/jquery-ui-datepicker.js", ResourceType.JS);
        aggregator.addResource("classpath:widgets/search-form/jquery.placeholder.min.js.js", ResourceType.JS);

        aggregator.addResource("classpath:widgets/ajax-tree/ajax-tree.js", ResourceType.JS);
        aggregator.addResource("classpath:widgets/builder/builder.js", ResourceType.JS);
        aggregator.addResource("classpath:widgets/builder/capsize.js", ResourceType.JS);
        aggregator.addResource("classpath:widgets/datepicker/datepicker.js", ResourceType.JS);
        aggregator.addResource("classpath:widgets/instant/instant.js", ResourceType.JS);
        aggregator.addResource("classpath:widgets/modal/modal.js", ResourceType.JS);
        aggregator.addResource("classpath:widgets/popover/popover.js", ResourceType.JS);
        aggregator.addResource("classpath:widgets/search-form/completion-service-plugin.js", ResourceType.JS);
        aggregator.addResource("classpath:widgets/search-form/search-form.js", ResourceType.JS);
        aggregator.addResource("classpath:widgets/toggle/toggle.js", ResourceType.JS);
        aggregator.addResource("classpath:widgets/toggle-css-class/toggle-css-class.js", ResourceType.JS);
        // Within the slider group, the two minified plugin files are added before slider.js.
        aggregator.addResource("classpath:widgets/slider/jquery-ui-slider.min.js", ResourceType.JS);
        aggregator.addResource("classpath:widgets/slider/jquery.ui.touch-punch.min.js", ResourceType.JS);
        aggregator.addResource("classpath:widgets/slider/slider.js", ResourceType.JS);

        // The single stylesheet is a LESS source, registered under ResourceType.CSS.
        aggregator.addResource("classpath:styles/modules/widgets/widgets.less", ResourceType.CSS);
        // Unlike every entry above, this path has no classpath: prefix and goes through
        // addComponentSettings rather than addResource.
        aggregator.addComponentSettings("/styles/modules/widgets/widgets-settings.less");
    }

}
