package app.actions

/**
 * Callbacks of the activity for the login screen of a profile provider that signs in through its
 * own screen (see SubscriptionManager.registerLogin).
 */
interface LoginResultCallback {
    /** The provider's sign-in screen answered; [signedIn] tells whether a user signed in. */
    fun onLoginResult(signedIn: Boolean)
}
