/*
 * Keeps the raw parameters list by reference and returns that same list, so the caller's changes
 * show through.
 */
package typesystem;

import java.util.List;

/**
 * Builds types of one class or alias; parameters are its type parameters.
 */
public final class TypeConstructor {
    private final List parameters;

    public TypeConstructor(List parameters) {
        this.parameters = parameters;
    }

    public List getParameters() {
        return parameters;
    }
}
