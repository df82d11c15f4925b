/*
 * A single shared BaseNavAction carrying no data, reused through INSTANCE.
 */
package app.actions;

public final class EmptyState extends BaseNavAction {
    public static final EmptyState INSTANCE = new EmptyState();
}
