/*
 * An immutable pair; both fields are fixed in the constructor, and nothing here checks them for
 * null.
 */
package app.compat;

/**
 * A text input offered by a notification action: the key its result is stored under and the label
 * shown to the user.
 */
public final class RemoteInputEntry {
    public final String resultKey;
    public final CharSequence label;

    public RemoteInputEntry(String resultKey, CharSequence label) {
        this.resultKey = resultKey;
        this.label = label;
    }
}
