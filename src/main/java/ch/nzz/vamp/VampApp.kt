/*
 * Sets up process-wide services when the app process starts. onCreate stores the static instance,
 * initialises ThreeTen time data and starts Koin, and only then first reads the lazily looked-up
 * services. It hooks the process lifecycle observers, seeds the airplane-mode checker and keeps it
 * current through a broadcast receiver, and configures Airship from the autopilot. It then sets up
 * the shared ItemCollector and logging, enables Firebase messaging auto-init and Crashlytics
 * collection, and finally increments the stored app-open counter.
 */
package ch.nzz.vamp

import a0.ActionCallback
import a5.ItemCollector
import a5.Logger2
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import androidx.lifecycle.ProcessLifecycleOwner
import ch.a0_2
import ch.nzz.vamp.data.model.Municipalities
import ch.nzz.vamp.notification.VampAutoPilot
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.threetenabp.AndroidThreeTen
import com.urbanairship.UAirship
import app.connectivity.AirplaneModeChecker
import app.network.config.ConfigHelper
import broadcast.ReceiverCallback
import ch.nzz.vamp.data.domain.comscore.CHMComscoreService
import i4.InAppAdapterFactory
import app.prefs.PreferencesStore
import kotlin.LazyThreadSafetyMode
import app.dispatch.Dispatcher
import logging.AppLog
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import app.config.FlavorSettingsStore
import app.actions.ConsentCallback
import app.actions.ServiceLookup

class VampApp : Application() {

    companion object {
        /**
         * Assigned at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: VampApp
        val configHelper = ConfigHelper()
        /**
         * Stays null until some other code assigns it; nothing in this class sets it.
         */
        var municipalities: Municipalities? = null
    }

    /**
     * Points at the shared ItemCollector.instance once onCreate finishes; reading it earlier
     * throws.
     */
    lateinit var itemCollector: ItemCollector

    /**
     * With SYNCHRONIZED mode, the lookup runs once on the first read of value, even if several
     * threads race, and later reads return the same object.
     */
    val lifecycleObserver: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookup(this, 11))
    val appStateObserver: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookup(this, 12))
    val airplaneModeMonitor: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookup(this, 13))
    val inAppMessaging: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookup(this, 14))
    val appOpenStore: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookup(this, 15))

    @Suppress("UNCHECKED_CAST")
    override fun onCreate() {
        super.onCreate()
        instance = this
        AndroidThreeTen.init(this)
        startKoin(ConsentCallback(this, 1) as KoinApplication.() -> Unit)

        // Both observers are registered on the process lifecycle, so they follow the whole app
        // moving to foreground and background rather than any single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver.value as androidx.lifecycle.DefaultLifecycleObserver)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appStateObserver.value as CHMComscoreService)
        with(airplaneModeMonitor.value as AirplaneModeChecker) {
            // A missing setting falls back to 0 and so counts as off. This seeds the state before
            // any change broadcast can arrive.
            isAirplaneModeOn = Settings.Global.getInt(
                contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0
            ) != 0
            val intentFilter = IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED)
            // The receiver is registered on the application context, so it keeps receiving
            // airplane-mode changes for as long as the process lives.
            registerReceiver(ReceiverCallback(this, 3), intentFilter)
        }
        // Resolves the in-app messaging dependency up front
        inAppMessaging.value

        val autopilot = VampAutoPilot()
        val config = autopilot.createAirshipConfigOptions(this)
        UAirship.i(this, config, ActionCallback(autopilot, 6))
        val pauseMarketingInApps: jg.b_2? =
            try {
                UAirship.h().g(a0_2::class.java)
            } catch (ex: Exception) {
                null
            }
        pauseMarketingInApps?.apply {
            a.b("com.urbanairship.iam.paused", true)
            a.n("com.urbanairship.iam.paused", true)
        }

        // If the lookup throws, the result is null and the adapter registration below is skipped
        // instead of aborting startup.
        val fullscreenAutomation: a0_2? =
            try {
                UAirship.h().g(a0_2::class.java)
            } catch (ex: Exception) {
                null
            }
        // The "fullscreen" and "modal" keys get separate factories, built with 0 and 1.
        fullscreenAutomation?.h?.a("fullscreen", InAppAdapterFactory(0))

        val modalAutomation: a0_2? =
            try {
                UAirship.h().g(a0_2::class.java)
            } catch (ex: Exception) {
                null
            }
        modalAutomation?.h?.a("modal", InAppAdapterFactory(1))

        val iamConfig = UAirship.h().g(qh.v_2::class.java)
        iamConfig.i = Dispatcher(1)

        // A new collector is created only when none exists yet, and the logger is planted only
        // then, so a repeated onCreate does not plant it twice.
        if (ItemCollector.instance == null) {
            val collector = ItemCollector()
            AppLog.logger.plant(Logger2(0))
            ItemCollector.instance = collector
        }
        // The block above guarantees a value here, so the !! does not throw on the startup thread.
        itemCollector = ItemCollector.instance!!

        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        val openCountStore: PreferencesStore = appOpenStore.value as FlavorSettingsStore
        // Reads the count with a default of 0 and writes it back plus one. The first launch stores
        // 1, and a stored 4 becomes 5.
        openCountStore.putInt(openCountStore.getInt(0, "appOpensCount") + 1, "appOpensCount")
    }
}
