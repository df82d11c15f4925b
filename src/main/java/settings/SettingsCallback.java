/*
 * Two callbacks that the settings rows invoke on the screen implementing this interface.
 */
package settings;

/**
 * What the settings list asks of its screen: the rows that open the notification settings or the
 * user's profile call these.
 */
public interface SettingsCallback {
    void openNotificationSettings();

    void showUserProfile();
}
