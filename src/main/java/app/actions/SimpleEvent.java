/*
 * Three distinct SimpleEvent singletons that carry no data, so code can tell them apart only by
 * identity.
 */
package app.actions;

public final class SimpleEvent extends UiEvent {
    public static final SimpleEvent first = new SimpleEvent();
    public static final SimpleEvent second = new SimpleEvent();
    public static final SimpleEvent third = new SimpleEvent();
}
