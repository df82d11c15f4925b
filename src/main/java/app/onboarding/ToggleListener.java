/*
 * Callback that takes a position and a checked state for a changed setting.
 */
package app.onboarding;

public interface ToggleListener {
    void onSettingChanged(int position, boolean checked);
}
