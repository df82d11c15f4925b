package app.engine.callback

/**
 * Marks a failure thrown by a callback, not by the load it was told about.
 */
class CallbackException(cause: Throwable) : RuntimeException(cause)
