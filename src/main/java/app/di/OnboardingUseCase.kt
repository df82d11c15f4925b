/*
 * Builds notification settings data for onboarding from the loaded config and stored preferences,
 * and submits it. loadNotificationSettings loads the config and increments a stored onboarding
 * counter. It then turns each group of notification settings into one flat list in which each item
 * is followed by its sub items, with boolean values read through the preferences manager.
 * submitOnboarding reuses that list, passes it to the loader's submit and only afterwards marks
 * onboarding as submitted.
 */
package app.di

import app.notifications.EmptyLoader
import app.config.AppPreferencesManager
import app.config.ConfigManager
import ch.nzz.vamp.data.model.Airship
import ch.nzz.vamp.data.model.Notification

class OnboardingUseCase(
    private val configManager: ConfigManager,
    val appPreferencesManager: AppPreferencesManager,
    private val airshipManager: EmptyLoader
) {
    suspend fun loadNotificationSettings(): List<List<Notification>> {
        val wireConfig = configManager.loadConfig()

        //--- Increment OnBoarding Counter --
        with(appPreferencesManager) {
            // This runs on every call, including the one made inside submitOnboarding, so a call
            // to loadNotificationSettings followed by submitOnboarding adds two.
            putInt(getInt(0, "on_boarding_count") + 1, "on_boarding_count")
        }
        // Each setting and its sub items get their values from the stored preferences
        return wireConfig.airship.notificationSettings.map { notificationSettingList: List<Airship.NotificationSetting> ->
            val l = mutableListOf<Notification>()
            // Example: a group holding item A with sub items S1 and S2, then item B, becomes [A,
            // S1, S2, B].
            notificationSettingList.forEach { item ->
                l.add(
                    item.copy(
                        configuration = item.configuration?.let {
                            // An item without a configuration keeps null; otherwise its value is
                            // replaced by getBoolean called with the configuration's key and its
                            // config value.
                            it.copy(
                                value = with(appPreferencesManager) {
                                    getBoolean(
                                        it.key,
                                        it.value
                                    )
                                }
                            )
                        },
                    )
                )
                item.subItems?.forEach {
                    l.add(
                        it.copy(
                            state = it.state.copy(
                                value = with(appPreferencesManager) {
                                    // Sub items always have a state, so each one gets its value
                                    // the same way, using the state's key and value.
                                    getBoolean(
                                        it.state.key,
                                        it.state.value
                                    )
                                }
                            )
                        )
                    )
                }
            }
            l
        }.toList()
    }

    suspend fun submitOnboarding() {
        val notificationSettings = loadNotificationSettings()
        // If submit throws, the submitted flag below is not written.
        airshipManager.submit(notificationSettings)
        //----- set submitted ---
        appPreferencesManager.putBoolean(
            "on_boarding_submitted",
            true
        )
    }
}
