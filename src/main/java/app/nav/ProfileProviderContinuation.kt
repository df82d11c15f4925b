package app.nav

/** A value that two parts of the code compare for equality. */
interface ProfileProviderContinuation
