/*
 * Immutable holder for an optional content description, with value equality and a readable
 * toString.
 */
package app.layout;

import java.util.Objects;

import strings.StringBuilderHelper;

public final class AccessibleInfo {
    public final String contentDescription;

    public AccessibleInfo(String str) {
        this.contentDescription = str;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccessibleInfo)) {
            return false;
        }
        return Objects.equals(this.contentDescription, ((AccessibleInfo) other).contentDescription);
    }

    public int hashCode() {
        String str = this.contentDescription;
        // A null description hashes to 0, which matches equals: Objects.equals treats two null
        // descriptions as equal.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    public String toString() {
        // Appends the description and a closing parenthesis to the prefix, giving text such as
        // "AccessibleInfo(contentDescription=Close)".
        return StringBuilderHelper.appendStringAndChar(new StringBuilder("AccessibleInfo(contentDescription="), this.contentDescription, ')');
    }
}
