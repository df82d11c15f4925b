package ch.nzz.vamp.exception

/**
 * The user's session is no longer valid at the profile provider; the user has to log in again.
 */
class SessionExpiredException : Exception()
