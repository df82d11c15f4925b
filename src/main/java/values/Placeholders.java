/*
 * Exactly one instance exists, because the constructor is private; it prints as its own qualified
 * field name.
 */
package values;

/**
 * Placeholder values that stand where no real value is available.
 */
public final class Placeholders {
    /** Stands for a value that could not be computed. */
    public static final Placeholders VALUE = new Placeholders();

    private Placeholders() {
    }

    @Override
    public String toString() {
        return "Placeholders.VALUE";
    }
}
