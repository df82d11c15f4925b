package app.config

/**
 * The navigation tree's repository as the Koin definitions make it; the navigation service holds
 * it and keeps the tree itself in the app preferences.
 */
class BaumRepository
