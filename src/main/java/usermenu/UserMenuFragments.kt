/*
 * Builds the user menu's account button and header in code, with no layout files, and keeps their
 * views in binding objects for other code to update. Each fragment sets its binding in
 * onCreateView, so the binding can't be read before the view exists.
 */
package usermenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/*
 * The parts of the user menu that follow the signed-in user (ConsentCallback cases 8 and 9 update
 * them): the account actions and the header with the user's name.
 */

/** The account actions; the account button shows only for a signed-in user. */
class AccountActionsFragment : Fragment() {
    /**
     * lateinit: reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AccountActionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The button starts hidden and nothing in this class shows it, so it stays GONE until code
        // holding the binding changes it.
        val button = Button(requireContext()).apply { visibility = View.GONE }
        binding = AccountActionsBinding(button)
        return button
    }
}

/** The views of [AccountActionsFragment]. */
class AccountActionsBinding(@JvmField val accountButton: Button)

/**
 * The header of the user menu: the signed-in user's name (when [UserMenuSettings.showUserName]),
 * otherwise the offer to log in.
 */
class UserHeaderFragment : Fragment() {
    lateinit var binding: UserHeaderBinding

    /**
     * Kept as the Lazy itself, not a delegated property, so callers read userSettings.value. The
     * settings are built on the first read and reused after that, with showUserName true.
     */
    val userSettings: Lazy<UserMenuSettings> = lazy { UserMenuSettings() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val nameText = TextView(context)
        val nameContainer = LinearLayout(context).apply { addView(nameText) }
        val loginPrompt = LinearLayout(context)
        // Vertical, so the name row sits above the login prompt. Both start visible and empty;
        // which one shows is up to whoever updates the binding.
        val header = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(nameContainer)
            addView(loginPrompt)
        }
        binding = UserHeaderBinding(header, nameContainer, nameText, loginPrompt)
        return header
    }
}

/** The views of [UserHeaderFragment]. */
class UserHeaderBinding(
    @JvmField val headerLayout: LinearLayout,
    @JvmField val userNameContainer: LinearLayout,
    @JvmField val userNameText: TextView,
    @JvmField val loginPromptContainer: LinearLayout,
)

/** How the user menu shows the user. */
class UserMenuSettings(val showUserName: Boolean = true)
