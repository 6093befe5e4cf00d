package renretia.web;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Gathers the resources that modules contribute, kept per type in the order they were added, and
 * the component settings apart from them.
 */
public class ResourceAggregator {

    /**
     * EnumMap iterates in enum order. A type's list is created only when its first resource is
     * added.
     */
    private final Map<ResourceType, List<String>> resources = new EnumMap<>(ResourceType.class);
    private final List<String> componentSettings = new ArrayList<>();

    public void addResource(String path, ResourceType type) {
        // Duplicates are kept, so the same path added twice appears twice.
        resources.computeIfAbsent(type, t -> new ArrayList<>()).add(path);
    }

    public void addComponentSettings(String webPath) {
        componentSettings.add(webPath);
    }

    public List<String> getResources(ResourceType type) {
        // A type with nothing added gets an immutable empty list; the other types get the live
        // list.
        return resources.getOrDefault(type, List.of());
    }

    public List<String> getComponentSettings() {
        return componentSettings;
    }
}
