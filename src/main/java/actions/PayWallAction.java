package actions;

/**
 * The action a {@link FallbackAction} takes when the pay wall applies.
 */
public interface PayWallAction {
}
