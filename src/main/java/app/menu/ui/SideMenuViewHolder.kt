/*
 * A menu row that switches between a profile bar and an access bar according to the view model's
 * user. It sends clicks on three views to one account helper resolved through Koin. The flavor
 * configurator styles the login button during construction, before any listener is attached.
 */
package app.menu.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.actions.HomeViewModel
import ch.nzz.vamp.views.customfont.FontButton
import flavor.FlavorConfigurator
import app.ui.binding.TabsBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SideMenuViewHolder(
    private val binding: TabsBinding,
    viewModel: HomeViewModel,
    @JvmField val listener: ActionListener,
    owner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.container), KoinComponent {

    companion object {
        /**
         * The same value as ActionItemViewHolder.viewType, so the two holders share view type 0.
         */
        const val viewType = 0
    }

    /**
     * The lazy delegate defers the Koin lookup until the first click reaches one of the three
     * views.
     */
    val accountHelper = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AccountTabHelper>()
    }

    init {
        // The value is read at once, so this lookup runs while the holder is being constructed.
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<FlavorConfigurator>()
        }.value.configureLoginButton(binding.actionButton as FontButton)
        // The footer, action button and content view all share this handler; it receives the
        // clicked view so it can tell them apart.
        binding.footerView.setOnClickListener {
            accountHelper.value.onClick(it)
        }
        (binding.actionButton as FontButton).setOnClickListener {
            accountHelper.value.onClick(it)
        }
        binding.contentView.setOnClickListener {
            accountHelper.value.onClick(it)
        }
        viewModel.user.observe(owner, { user ->
            // Signed in: the profile bar with the name; signed out: the access bar (login, register).
            binding.footerView.visibility = if (user.signedIn) View.VISIBLE else View.GONE
            // The two bars always take opposite visibility, and the name is set even when signed
            // out.
            binding.pageContainer.visibility = if (user.signedIn) View.GONE else View.VISIBLE
            (binding.textView as TextView).text = user.fullName
        })
    }
}
