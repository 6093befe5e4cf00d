package renretia;

/**
 * Base of the framework's modules: each module holds the priority that orders it among the others.
 */
public abstract class RenreTiaModule {

    /**
     * Declared highest first, so sorting by the enum's natural order puts HIGH before LOW.
     */
    public enum Priority {
        HIGH, MEDIUM, LOW
    }

    private final Priority priority;

    protected RenreTiaModule(Priority priority) {
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }
}
