package navigation

/**
 * An action that a lambda may be handed and may ignore.
 */
abstract class NavigateAction
