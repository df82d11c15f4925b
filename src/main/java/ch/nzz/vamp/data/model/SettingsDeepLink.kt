/*
 * Pairs each settings deep-link constant with its hyphenated path string in value.
 */
package ch.nzz.vamp.data.model

enum class SettingsDeepLink(val value: String) {
    UserInfo("user-info"),
    Benachrichtigungen("benachrichtigungen"),
    Laenderausgabe("laenderausgabe"),
    Helligkeit("helligkeit"),
    AudioAutoplay("audio-autoplay")
}
