/*
 * Shows the user's profile menu as a bottom sheet. `onCreateView` inflates the layout and checks
 * that every required view exists. It gathers those views into a ProfileBinding that holds a
 * nested binding for the subscription section. `onViewCreated` reads the user name and abo text
 * from the arguments and wires a click listener to each menu entry. It then lets the flavor
 * configurator render the subscription section. The binding lives only between `onCreateView` and
 * `onDestroyView`.
 */
package app.snackbar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import flavor.FlavorConfigurator
import app.ui.binding.ProfileBinding
import app.ui.binding.ToolbarBinding

import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.views.customfont.FontTextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.get

import timber.log.Timber

class ProfileDialog : BottomSheetDialogFragment() {

    /**
     * Resolved from Koin on first use of `value` and guarded by a lock, so concurrent first
     * accesses get one instance.
     */
    val flavorLazy: Lazy<FlavorConfigurator> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<FlavorConfigurator>() }
    var binding: ProfileBinding? = null
    /**
     * Stays empty until `onViewCreated` reads the arguments, and also stays empty when the key is
     * missing.
     */
    var userName: String = ""
    /**
     * Null when no `ABO_TEXT` argument was supplied.
     */
    var aboText: String? = null
    /**
     * Always true here, so the recommendation entry is always visible.
     */
    val showSubscription: Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Same setup as ContextMenuDialog, but with 1 as the listener's second argument.
        dialog.setOnShowListener(BottomSheetShowListener(dialog as BottomSheetDialog, 1))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates through the fragment's context rather than the supplied inflater.
        val view = LayoutInflater.from(context).inflate(R.layout.profile_view, container, false)

        // Each lookup either yields its view or throws a NullPointerException that names the
        // missing resource id. Inflation therefore fails early when the layout lacks a view that
        // later code relies on.
        val binding = ProfileBinding(
            view as FrameLayout,
            view.findViewById<FontTextView>(R.id.profile_bookmarks)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.profile_bookmarks))),
            view.findViewById<ImageView>(R.id.profile_close)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.profile_close))),
            view.findViewById<FontTextView>(R.id.profile_logout)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.profile_logout))),
            view.findViewById<FontTextView>(R.id.profile_recently)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.profile_recently))),
            (view.findViewById<FontTextView>(R.id.profile_recommendation)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.profile_recommendation))))
                .also {
                    // The separator is only checked for presence; the lookup result is discarded
                    // and `also` passes the recommendation view through.
                    view.findViewById<View>(R.id.profile_separator)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.profile_separator)))
                },
            view.findViewById<FontTextView>(R.id.profile_settings)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.profile_settings))),
            view.findViewById<FontTextView>(R.id.profile_username)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.profile_username))),
            view.findViewById<View>(R.id.profile_view_subscription_section)
                ?.let {
                    // The subscription section is wrapped in its own binding. Its abo name,
                    // divider and icon are all required, and so is the section itself.
                    ToolbarBinding(
                        it as ConstraintLayout,
                        it.findViewById<FontTextView>(R.id.abo_name)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(it.resources.getResourceName(R.id.abo_name))),
                        it as ConstraintLayout,
                        it.findViewById(R.id.subscription_divider)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(it.resources.getResourceName(R.id.subscription_divider))),
                        it.findViewById<ImageView>(R.id.subscription_icon)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(it.resources.getResourceName(R.id.subscription_icon)))
                    )
                }
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.profile_view_subscription_section))),
        )
        // These two separators are also checked for presence only; neither is stored.
        view.findViewById<View>(R.id.recent_separator)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recent_separator)))
        view.findViewById<View>(R.id.username_separator)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.username_separator)))
        this.binding = binding

        // The root container of the binding is the fragment's view.
        return binding.getRootContainer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.tag("ScreenExit")
        Timber.i(ProfileDialog::class.java.simpleName)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            // `!!` cannot fail here because `arguments` was just checked on the same call path. A
            // missing key gives an empty name.
            userName = arguments!!.getString("USER_NAME", "")
            aboText = arguments!!.getString("ABO_TEXT")
        }

        val className = ProfileDialog::class.java.simpleName
        val arg = arguments?.toString()
        // Logged under the `ScreenEnter` tag set just above, mirroring `ScreenExit` in
        // `onDestroyView`.
        val out = if (arg != null) className + ", arguments: " + arg else className
        Timber.tag("ScreenEnter")
        Timber.i(out)

        // Does nothing if the view was not created, since the binding is then null.
        binding?.apply {
            val visibility = if (showSubscription) View.VISIBLE else View.GONE
            recommendation.visibility = visibility
            // Each entry gets its own listener holding this dialog and a distinct index from 0 to
            // 5. Reordering these calls changes which index each view receives.
            close.setOnClickListener(ProfileMenuClickListener(this@ProfileDialog, 0))
            bookmarks.setOnClickListener(ProfileMenuClickListener(this@ProfileDialog, 1))
            recently.setOnClickListener(ProfileMenuClickListener(this@ProfileDialog, 2))
            recommendation.setOnClickListener(ProfileMenuClickListener(this@ProfileDialog, 3))
            settings.setOnClickListener(ProfileMenuClickListener(this@ProfileDialog, 4))
            logout.setOnClickListener(ProfileMenuClickListener(this@ProfileDialog, 5))
            // Shows the name read from arguments above, or an empty string.
            username.text = userName
            // the subscription section is only shown when an abo text is present
            flavorLazy.value.renderProfileSubscription(this.subscription, aboText)
        }
    }

    companion object{
        const val DEFAULT_FLAG = 0
    }
}
