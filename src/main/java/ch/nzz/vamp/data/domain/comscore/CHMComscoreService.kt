/*
 * Starts comScore analytics on the first lifecycle onStart and reports a view event on every later
 * one. The first call sets the application name from the comscore_asset string, persistent brand
 * and version labels, and a publisher client, then calls Analytics.start.
 */
package ch.nzz.vamp.data.domain.comscore

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ch.azmedien.az_live_baselland.R
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import androidx.lifecycle.DefaultLifecycleObserver

class CHMComscoreService(val context: Context) : DefaultLifecycleObserver {

    /**
     * Set only after Analytics.start has been called, so every later onStart skips setup and only
     * reports a view event.
     */
    private var started = false

    override fun onStart(owner: LifecycleOwner) {
        if (started) {
            Analytics.notifyViewEvent()
        } else {
            val appName = context.getString(R.string.comscore_asset)
            val brand = context.getString(R.string.comscore_brand)
            val version = "5.20.16"

            val publisherConfiguration = PublisherConfiguration.Builder()
                .publisherId("YOUR_COMSCORE_PUBLISHER_ID")
                .build()

            val config = Analytics.getConfiguration()
            config.setApplicationName(appName)
            config.setPersistentLabel("mp_brand", brand)
            config.setPersistentLabel("mp_v", version)
            // Auto-update mode value as passed to the comScore SDK
            config.setUsagePropertiesAutoUpdateMode(20500)
            // The publisher client is attached before Analytics.start runs below.
            config.addClient(publisherConfiguration)

            Analytics.start(context)
            started = true
        }
    }
}
