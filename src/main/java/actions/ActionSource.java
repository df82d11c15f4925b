package actions;

/**
 * Where a {@link FallbackAction} gets its primary action from.
 */
public interface ActionSource {
}
