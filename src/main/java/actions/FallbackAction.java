/*
 * Bundles three collaborators, fixed at construction, into one holder. It only stores the source,
 * the helper and the pay-wall action and acts on none of them.
 */
package actions;

/**
 * An action with its source, a lazily made helper and the pay-wall action to fall back on.
 */
public final class FallbackAction {
    public final ActionSource source;
    public final inject.JsAction helper;
    public final PayWallAction payWallAction;

    public FallbackAction(ActionSource source, inject.JsAction helper, PayWallAction payWallAction) {
        this.source = source;
        this.helper = helper;
        this.payWallAction = payWallAction;
    }
}
