/*
 * A single UiEvent instance with no data; since it holds nothing, callers tell it apart only by
 * identity.
 */
package app.actions;

public final class EmptyEvent extends UiEvent {
    public static final EmptyEvent INSTANCE = new EmptyEvent();
}
