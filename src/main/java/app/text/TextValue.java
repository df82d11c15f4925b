/*
 * Wraps one string so that wrappers are equal, hash alike and print just as their strings do, with
 * null text allowed.
 */
package app.text;

import kotlin.jvm.internal.Intrinsics;

public final class TextValue {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextValue)) return false;

        String otherText = ((TextValue) o).text;
        // Kotlin's null-safe equality check, so two null texts count as equal.
        if (!Intrinsics.areEqual(this.text, otherText)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Null text hashes to 0, consistent with equals.
        return text == null ? 0 : text.hashCode();
    }

    @Override
    public final String toString() {
        // Returns null when the text is null.
        return text;
    }
}
