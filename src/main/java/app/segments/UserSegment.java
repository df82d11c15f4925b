/*
 * Tracker carrying one boolean state, compared and hashed by that flag.
 */
package app.segments;

import text.HtmlBuilder;

public final class UserSegment extends Tracker {
    public final boolean state;

    public UserSegment(boolean state) {
        this.state = state;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserSegment)) {
            return false;
        }
        return this.state == ((UserSegment) other).state;
    }

    public int hashCode() {
        // Hashes to 1 for true and 0 for false, matching equals.
        return this.state ? 1 : 0;
    }

    public String toString() {
        // Yields text such as "UserSegment(state=true)".
        return HtmlBuilder.appendBooleanAndChar(new StringBuilder("UserSegment(state="), this.state, ')');
    }
}
