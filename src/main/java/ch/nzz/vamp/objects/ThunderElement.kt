/*
 * Maps tag values to the five elements. fromValue scans the constants in declaration order and
 * compares with ==, so matching is exact and case-sensitive: paywall gives PayWall, while PayWall
 * or null gives null.
 */
package ch.nzz.vamp.objects

/**
 * The elements the profile provider's tags ask the app to show on a page, each with the value the
 * tags carry for it ("<key>:<value>").
 */
enum class ThunderElement(val value: String) {
    PayWall("paywall"),
    Feedback("feedback"),
    StickyBar("stickybar"),
    SemiDisruptiveOverlay("semidisruptiveoverlay"),
    RegistrationRequired("registrationrequired");

    companion object {
        /** The element with the value, or null for a value no element has. */
        fun fromValue(value: String?): ThunderElement? = values().firstOrNull { it.value == value }
    }
}
