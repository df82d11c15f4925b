/*
 * Immutable key and value pair that PreferenceDao fills from the preferences table's _id and value
 * columns.
 */
package app.airship.util;

public final class PreferenceEntry {
    public final String key;
    public final String value;

    public PreferenceEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
