package app.actions

/**
 * A value picked on another screen, told to the settings screen through the main view model's
 * pickerEvent; [type] names what was picked (SettingsFragment.USER_NAME: the user's name changed).
 */
class PickerEvent(@JvmField val type: String)
