package app.purchase

import app.lambdas.SwitchLambda
import app.profile.C1UserRepository
import app.config.PreferenceStore
import app.purchase.SettingsRepository
import com.google.android.gms.internal.measurement.i_2

class ProfileRepository(
    val c1ProfileService: C1UserRepository,
    val configManager: SettingsRepository,
    val c1PurchasePreferencesManager: PreferenceStore,
) : ProfileSource {
    /**
     * The work is delegated to a lambda holding this repository and the list.
     */
    override suspend fun fetchUserProfile(list: List<*>): Result<Any?> =
        i_2.b(SwitchLambda(3, this, list))
}
