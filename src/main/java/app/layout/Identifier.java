/*
 * Immutable holder for a single identifier string.
 */
package app.layout;

public final class Identifier {
    public final String identifier;

    public Identifier(String identifier) {
        this.identifier = identifier;
    }
}
