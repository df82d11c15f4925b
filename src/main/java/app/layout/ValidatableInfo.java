/*
 * Immutable flag that says whether an input is required, compared by value.
 */
package app.layout;

import text.HtmlBuilder;

public final class ValidatableInfo {
    public final boolean isRequired;

    public ValidatableInfo(boolean z) {
        this.isRequired = z;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValidatableInfo)) {
            return false;
        }
        ValidatableInfo validatableInfo = (ValidatableInfo) other;
        return this.isRequired == validatableInfo.isRequired;
    }

    public int hashCode() {
        // Hashes to 1 when required and 0 otherwise, consistent with equals, which compares only
        // the flag.
        return this.isRequired ? 1 : 0;
    }

    public String toString() {
        // Yields text such as "ValidatableInfo(isRequired=true)".
        return HtmlBuilder.appendBooleanAndChar(new StringBuilder("ValidatableInfo(isRequired="), this.isRequired, ')');
    }
}
