/*
 * A closed set of one-off commands from the settings view model. Each case is a singleton object
 * with no data, so a screen's when over them can be exhaustive and match by identity.
 */
package ch.nzz.vamp.settings

/**
 * The actions the settings view model asks its screen to run (SettingsViewModel.actions); the
 * screen maps each to a navigation or a call.
 */
sealed class SettingsActions {
    object SettingsCallback : SettingsActions()
    object PersonalisationCallback : SettingsActions()
    object AudioSettingsCallback : SettingsActions()
    object NotificationCallback : SettingsActions()
    object AppVerisonCallback : SettingsActions()
    object ContactCallback : SettingsActions()
    object ShareCallback : SettingsActions()
    object DataProtectionCallback : SettingsActions()
    object UserSettingsCallback : SettingsActions()
    object LoginCallback : SettingsActions()
}
