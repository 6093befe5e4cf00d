package renretia.web;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ServiceLoader;

import renretia.RenreTiaModule;

/**
 * A module that contributes scripts, styles and component settings to the page's resources.
 */
public abstract class AbstractResourceProviderModule extends RenreTiaModule {

    public AbstractResourceProviderModule() {
        // LOW by default, so such modules contribute after higher-priority ones.
        this(Priority.LOW);
    }

    public AbstractResourceProviderModule(Priority priority) {
        super(priority);
    }

    public abstract void contribute(ResourceAggregator aggregator);

    /**
     * Loads every resource provider module registered for the ServiceLoader and lets them
     * contribute into one aggregator, the higher priority first.
     */
    public static ResourceAggregator aggregateAll() {
        List<AbstractResourceProviderModule> modules = new ArrayList<>();
        // Each registered module needs a public no-argument constructor for ServiceLoader to
        // create it.
        ServiceLoader.load(AbstractResourceProviderModule.class).forEach(modules::add);
        // List.sort is stable, so modules of equal priority keep ServiceLoader's order. HIGH is
        // the first enum constant and sorts first.
        modules.sort(Comparator.comparing(RenreTiaModule::getPriority));

        // A new aggregator on each call; nothing is shared between calls.
        ResourceAggregator aggregator = new ResourceAggregator();
        for (AbstractResourceProviderModule module : modules) {
            module.contribute(aggregator);
        }
        return aggregator;
    }
}
