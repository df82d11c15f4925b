package app.purchase

/**
 * The store's side of the subscriptions service: loads the details of the given products.
 */
interface ProfileSource : SettingsRepository {

    /** The details of the products with the given ids, as far as the store sells them. */
    suspend fun loadProfile(list: List<*>): Any?
}
