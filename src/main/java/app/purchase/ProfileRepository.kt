/*
 * Holds the profile service, the config manager and the purchase preference store. loadProfile
 * suspends in a cancellable coroutine whose body is a SwitchLambda built from 3, this repository
 * and the list.
 */
package app.purchase

import app.lambdas.SwitchLambda
import app.profile.C1UserRepository
import app.config.PreferenceStore
import app.config.ConfigManager
import kotlinx.coroutines.suspendCancellableCoroutine

class ProfileRepository(
    @JvmField val c1ProfileService: C1UserRepository,
    val configManager: ConfigManager,
    @JvmField val c1PurchasePreferencesManager: PreferenceStore,
) : ProfileSource {
    override suspend fun loadProfile(list: List<*>): Any? =
        suspendCancellableCoroutine(SwitchLambda(3, this, list))
}
