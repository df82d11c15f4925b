/*
 * Fills a banner that is already inflated: initView gets the root view and writes the push's title
 * and body into its two text views.
 */
package app.actions

import android.view.View
import android.widget.TextView
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import kn.CustomViewInitializer

/**
 * Fills the in-app notification banner (dialog_notification) shown over [activity] with a push's
 * title and body; kind 0 is the banner of a received push.
 */
class NotificationViewInitializer(
    val kind: Int,
    private val activity: MainActivity,
    private val title: String,
    private val body: String?,
) : CustomViewInitializer {
    override fun initView(view: View) {
        // A missing view is skipped; a null body leaves the content text empty.
        view.findViewById<TextView>(R.id.title)?.text = title
        view.findViewById<TextView>(R.id.content)?.text = body
    }
}
