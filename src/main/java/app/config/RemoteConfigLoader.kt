/*
 * Loads the app Config from remote values obtained through FirebaseApp, and falls back to bundled
 * raw resources when fetchAndActivate returns false. fetchAndActivate awaits two Task stages in
 * turn through awaitBoth. awaitBoth uses TaskResultHandler to register a completion listener and a
 * failure listener on the same task, then suspends until a callback resumes the continuation.
 * loadConfig reads the individual keys, builds the Config through the FlavorConfigurator and
 * caches it in config. The flag queries read that cache, so they return false until loadConfig has
 * run.
 */
package app.config

import analytics.perf.PerformanceTrace
import android.util.Log
import ch.nzz.vamp.analytics.Performance
import ch.nzz.vamp.data.model.Config
import flavor.FlavorConfigurator
import kotlinx.coroutines.suspendCancellableCoroutine

class RemoteConfigLoader(val flavorConfigurator: FlavorConfigurator) : ConfigManager {
    /**
     * Resolved once at construction from the default FirebaseApp, so Firebase must already be
     * initialized; otherwise getInstance throws IllegalStateException.
     */
    val remoteConfig: jf.b_2 = (com.google.firebase.FirebaseApp.getInstance().get(jf.e_2::class.java) as jf.e_2).a("firebase")
    override var config: Config? = null

    /**
     * Returns false as soon as the first stage yields false, without running the second stage;
     * both casts require the awaited callbacks to resume with a Boolean.
     */
    suspend fun fetchAndActivate(): Boolean {
        val perf = PerformanceTrace(Performance.Event.LoadConfig)
        val remote = this.remoteConfig.e
        val configVal = remote.e.b()
        // Fetch with a minimum fetch interval of 0
        val callable = i8.e_2(3, 0L, remote)
        val fetchCompleted = configVal.continueWithTask(remote.c, callable).onSuccessTask(rd.h_2.INSTANCE, n8.e_2(9))
        // Modes 2 and 3 make TaskResultHandler attach a completion listener and a failure listener
        // to the same task; awaitBoth returns whatever value the continuation is resumed with.
        val fetched = awaitBoth(
            TaskResultHandler(fetchCompleted, 2),
            TaskResultHandler(fetchCompleted, 3)
        ) as Boolean
        if (!fetched) return false
        val activateCompleted = this.remoteConfig.a()
        // Same pattern with modes 0 and 1: one completion listener and one failure listener on the
        // second task.
        val activated = awaitBoth(
            TaskResultHandler(activateCompleted, 0),
            TaskResultHandler(activateCompleted, 1)
        ) as Boolean
        perf.stop()
        return activated
    }

    override suspend fun loadConfig(): Config {
        val success = fetchAndActivate()
        val loadedConfig = if (success) {
            val general = getRemoteString("general")
            val okApi = getRemoteString("okApi")
            val c1 = getRemoteString("c1")
            val airship = getRemoteString("airship")
            val regions = getRemoteString("regions")
            // This is the only key read as a Boolean rather than as a raw string.
            val forceUpdate = getRemoteBoolean("forceUpdateAndroid")
            val piano = getRemoteString("piano")
            // The argument order differs from the read order: piano is passed before forceUpdate.
            flavorConfigurator.loadConfig(
                general,
                okApi,
                c1,
                airship,
                regions,
                piano,
                forceUpdate
            )
        } else {
            flavorConfigurator.createFromRawResources()
        }
        // Cached so that isFreeBeer and isConsentManagerEnabled can answer without suspending.
        config = loadedConfig
        return loadedConfig
    }

    fun getRemoteString(key: String): String {
        return this.remoteConfig.f.e(key).d()
    }

    // Looks the key up in the active values first, then in the defaults; anything unparsable counts as false.
    private fun getRemoteBoolean(key: String): Boolean {
        val handler = this.remoteConfig.f
        val activeCache = handler.c
        val falsePattern = kf.e_2.f
        val truePattern = kf.e_2.e
        val activeValue = kf.e_2.d(activeCache, key)
        // An active value that matches neither pattern is ignored, and the defaults are checked
        // instead.
        if (activeValue != null) {
            if (truePattern.matcher(activeValue).matches()) {
                // Only matches on active values call handler.a with the active cache; matches on
                // defaults return without that call.
                handler.a(kf.e_2.b(activeCache), key)
                return true
            }
            if (falsePattern.matcher(activeValue).matches()) {
                handler.a(kf.e_2.b(activeCache), key)
                return false
            }
        }
        val defaultValue = kf.e_2.d(handler.d, key)
        if (defaultValue != null) {
            if (truePattern.matcher(defaultValue).matches()) {
                return true
            }
            // A default that matches neither pattern still yields false, but a warning is logged
            // first.
            if (!falsePattern.matcher(defaultValue).matches()) {
                Log.w(
                    "FirebaseRemoteConfig",
                    String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", key)
                )
            }
            return false
        }
        Log.w(
            "FirebaseRemoteConfig",
            String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", key)
        )
        return false
    }

    override fun isFreeBeer(): Boolean {
        // A null config or a missing general section counts as false.
        return config?.general?.freeBeer == true
    }

    override fun isConsentManagerEnabled(): Boolean {
        return config?.general?.consentManager?.enabled == true
    }

    /**
     * Cancelling the calling coroutine cancels this suspension, because the continuation is
     * cancellable.
     */
    suspend fun awaitBoth(promise1: TaskResultHandler, promise2: TaskResultHandler): Any? =
        suspendCancellableCoroutine<Any?> { continuation ->
            promise1.invoke(ResolutionCallback(continuation, 0))
            promise2.invoke(RejectionCallback(continuation))
        }
}
