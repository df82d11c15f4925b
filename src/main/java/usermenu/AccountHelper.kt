/*
 * Picks the toolbar icon and fills a fragment's user views from one User. Both methods read only
 * the User and the config, so they can run again whenever the user changes.
 */
package usermenu

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.config.ConfigManager
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.User

/**
 * What the screens with a user area show of the signed-in user: the toolbar icon for the user (the
 * subscriber's badge, otherwise the app's logo) and, in the screen's views tagged [TAG_USER_NAME]
 * and [TAG_LOGIN_PROMPT], the user's name or the offer to log in.
 */
class AccountHelper(private val configManager: ConfigManager) {

    /**
     * The signedIn check comes first, so isSubscriber is asked only for a signed-in user; a
     * subscriber who is signed out still gets the logo.
     */
    fun userIconRes(user: User): Int =
        if (user.signedIn && user.isSubscriber(configManager)) R.drawable.ic_pro else R.drawable.ic_header_logo

    fun updateUserViews(fragment: Fragment, user: User) {
        // A fragment without a view, either before onCreateView or after its view is destroyed, is
        // left untouched.
        val root = fragment.view ?: return
        // Views are found by tag anywhere under the root, and a missing view is skipped. Null name
        // parts are dropped, so a first name "A" with a null last name gives "A", and both null
        // give an empty string.
        root.findViewWithTag<TextView>(TAG_USER_NAME)?.text =
            if (user.signedIn) listOfNotNull(user.firstName, user.lastName).joinToString(" ") else ""
        root.findViewWithTag<View>(TAG_LOGIN_PROMPT)?.visibility =
            if (user.signedIn) View.GONE else View.VISIBLE
    }

    companion object {
        const val TAG_USER_NAME = "user_name"
        const val TAG_LOGIN_PROMPT = "login_prompt"
    }
}
