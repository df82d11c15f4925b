package app.purchase

/**
 * The subscriptions service as Koin hands it to the subscription screens' view model: it queries
 * the store's products, sets up the purchase service and makes purchases (ProfileRepository).
 */
interface SettingsRepository
