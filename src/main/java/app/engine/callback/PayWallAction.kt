package app.engine.callback

/**
 * An action that a transform may pass on unchanged.
 */
interface PayWallAction
