/*
 * Navigation arguments holding one Boolean; fromBundle reads it from the "currentAutoplay" key and
 * throws if the key is absent, with no default.
 */
package audio

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The audio settings screen's navigation arguments: the autoplay state it shows, passed as
 * "currentAutoplay" (settings.AudioSettingsDirections).
 */
data class AudioSettingsViewModel(val autoPlay: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AudioSettingsViewModel {
            // Setting the class loader before any read lets the bundle unparcel its contents with
            // this app's classes.
            bundle.classLoader = AudioSettingsViewModel::class.java.classLoader
            if (!bundle.containsKey("currentAutoplay")) {
                throw IllegalArgumentException("Required argument \"currentAutoplay\" is missing and does not have an android:defaultValue")
            }
            return AudioSettingsViewModel(bundle.getBoolean("currentAutoplay"))
        }
    }
}
