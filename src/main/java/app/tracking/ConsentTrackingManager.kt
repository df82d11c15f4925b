package app.tracking

/**
 * The tracking that follows the user's consent; Koin keeps one, built with nothing from the scope.
 */
class ConsentTrackingManager
