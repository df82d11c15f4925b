// Stands in for Coil's internal list of bitmap configs (coil.util), under the name the shared
// lambda class (androidx/lifecycle/j1_2, case 3) uses.
package imaging

import android.graphics.Bitmap

object BitmapConfigs {
    @JvmField val VALUES: Array<Bitmap.Config> = Bitmap.Config.values()
}
