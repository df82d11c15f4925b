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
    val isLogMessage: Boolean = false) {

    /**
     * The defaults form for Java callers: each set bit of [mask] (bit 1 info, 3 showInfo, 4 showIcon,
     * 5 showSeparator, 6 grayText, 7 isLogMessage) takes that parameter's default instead of the
     * value passed. [marker] is unused (null).
     */
    constructor(
        title: String,
        info: String?,
        action: SettingsAction,
        showInfo: Boolean,
        showIcon: Boolean,
        showSeparator: Boolean,
        grayText: Boolean,
        isLogMessage: Boolean,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?
    ) : this(
        title,
        if (mask and 2 != 0) "" else info!!,
        action,
        if (mask and 8 != 0) false else showInfo,
        if (mask and 16 != 0) false else showIcon,
        if (mask and 32 != 0) false else showSeparator,
        if (mask and 64 != 0) false else grayText,
        if (mask and 128 != 0) false else isLogMessage
    )
}
