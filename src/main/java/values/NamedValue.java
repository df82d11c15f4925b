/*
 * Immutable: the only field is final and set in the constructor.
 */
package values;

/**
 * A value with a priority that orders it among others.
 */
public final class NamedValue {
    public final int priority;

    public NamedValue(int priority) {
        this.priority = priority;
    }
}
