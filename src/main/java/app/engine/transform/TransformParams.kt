package app.engine.transform

/**
 * The parameters of a transform.
 */
class TransformParams
