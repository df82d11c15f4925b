package hl

/**
 * An item that carries an action.
 */
abstract class ActionItem
