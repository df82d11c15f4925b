// Stands in for a display helper of a library the app uses (not served under this name): converts
// pixels to density-independent pixels with the display's density.
package util

import android.content.res.Resources

object DisplayUtils {
    @JvmStatic
    fun pxToDp(px: Int): Float = px / Resources.getSystem().displayMetrics.density
}
