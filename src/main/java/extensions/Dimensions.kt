package extensions

import android.content.res.Resources

/** This many density-independent pixels in pixels of the screen, rounded. */
fun Int.dpToPx(): Int = Math.round(this * Resources.getSystem().displayMetrics.density)
