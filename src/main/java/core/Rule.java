/*
 * Value object over one int: equality, hash and text all come from value, so rules work as map
 * keys, and the fixed serial version keeps the serialized form readable.
 */
package core;

import java.io.Serializable;

/**
 * A rule identified by its value; rules with the same value are equal.
 */
public final class Rule implements Serializable {

    private static final long serialVersionUID = 1L;

    public final int value;

    public Rule(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Rule && ((Rule) o).value == value);
    }

    @Override
    public int hashCode() {
        // Returning the value itself gives equal rules equal hashes.
        return value;
    }

    @Override
    public String toString() {
        return "Rule(" + value + ")";
    }
}
