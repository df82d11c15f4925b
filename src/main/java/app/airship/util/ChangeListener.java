/*
 * Callback with no arguments that PrivacyManager calls after its enabled features change.
 */
package app.airship.util;

public interface ChangeListener {
    void onChanged();
}
