/*
 * Shows a notification in a dialog-layout view pinned to the top of MainActivity, acting as the
 * bound function reference for its handleNotificationBroadcastReceived(String, String) method.
 * invoke builds the display parameters and gets the view from vg.o_2. It then either adds the view
 * to the window directly or, when a view of the same type with a0 false is already attached, hands
 * it to that view to add.
 */
package app.actions

import android.view.Gravity
import android.view.ViewGroup
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class NotificationBroadcastHandler(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        MainActivity::class.java,
        "handleNotificationBroadcastReceived",
        "handleNotificationBroadcastReceived(Ljava/lang/String;Ljava/lang/String;)V",
        0
    ), (String, String?) -> Any? {
    override fun invoke(title: String, body: String?) {
        // receiver is the object bound in the constructor; the cast throws ClassCastException if
        // it is not a MainActivity.
        val activity = receiver as MainActivity
        val params = kn.d_2()
        params.d = R.layout.dialog_notification
        params.e = NotificationViewInitializer(0, activity, title, body)
        params.b = false
        params.a = false
        params.c = Gravity.TOP
        // If vg.o_2 yields no view in a, nothing is shown and the call returns quietly.
        val bar = vg.o_2(activity, params).a as kn.b_2?
        if (bar != null) {
            var parent = activity.window.decorView as ViewGroup
            val content = parent.findViewById<ViewGroup>(android.R.id.content)
            if (bar.parent == null) {
                // Bars at the bottom go into the content view, all others into the decor view
                if (bar.h == Gravity.BOTTOM) {
                    // The !! throws if the decor view has no android.R.id.content child; this only
                    // matters on the bottom-gravity path.
                    parent = content!!
                }
                if (bar.parent == null) {
                    var index = 0
                    // Scans from the top of the stack down, so child is the last attached view of
                    // that type with a0 false, and only that one receives bar.
                    for (last in parent.childCount - 1 downTo 0) {
                        val child = parent.getChildAt(last)
                        if (child is kn.b_2 && !child.a0) {
                            // Dismiss the first bar still shown before the last one
                            while (index < last) {
                                val other = parent.getChildAt(index)
                                if (other is kn.b_2 && !other.a0) {
                                    // Setting a0 first means later scans skip this view while its
                                    // delayed kn.a_2 task is still pending.
                                    other.a0 = true
                                    val handler = other.b0
                                    handler.removeCallbacksAndMessages(null)
                                    other.W?.a()
                                    handler.postDelayed(kn.a_2(other, 1), 200L)
                                    break
                                }
                                index++
                            }
                            // Add the new bar once the last shown one is gone
                            child.a(kn.c_2(child.W, parent, bar))
                            return
                        }
                    }
                    // Reached only when no matching view is attached, so bar goes straight on top
                    // of parent.
                    parent.addView(bar)
                }
            }
        }
    }
}
