/*
 * Lists the settings actions that an entry can trigger, plus a None value.
 */
package ch.nzz.vamp.data.model

enum class SettingsAction {
    Login,
    Account,
    Subscription,
    Notification,
    Country,
    Theme,
    Audio,
    Feedback,
    Contact,
    Imprint,
    TermsAndCondition,
    ConsentManager,
    None
}
