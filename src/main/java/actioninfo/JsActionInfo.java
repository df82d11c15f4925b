/*
 * Base for script actions that carry a fixed name given at construction; subclasses still
 * implement onSignal.
 */
package actioninfo;

import actions.JsAction;

/**
 * A script action that carries its name.
 */
public abstract class JsActionInfo implements JsAction {
    private final String name;

    protected JsActionInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
