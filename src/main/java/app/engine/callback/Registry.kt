package app.engine.callback

/**
 * A registry that a factory creates empty.
 */
class Registry
