package ch.nzz.vamp.data.model

/**
 * One row in the settings list; defaults give a plain titled row without info, icon or separator.
 */
class SettingsModel(
    val title: String,
    val info: String = "",
    val action: SettingsAction,
    val showInfo: Boolean = false,
    val showIcon: Boolean = false,
    val showSeparator: Boolean = false,
    val grayText: Boolean = false,
    val isLogMessage: Boolean = false)
