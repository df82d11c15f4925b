/*
 * Handles the introductory step of the login flow. onViewCreated checks for four required child
 * views in a fixed order and throws a NullPointerException naming the first missing id. Once all
 * are found, it makes the message and fine-print views visible and wires the next button to a
 * ClickDispatcher2 built with this fragment. Screen entry and exit are logged.
 */
package ch.nzz.vamp.login

import app.actions.ClickDispatcher2
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.views.customfont.FontButton
import ch.nzz.vamp.views.customfont.FontTextView
import androidx.viewbinding.ViewBindings
import app.navigation2.CustomerSettings
import config.FlavorConfigurator
import logging.AppLog
import app.login.LoginViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginPresentationStepFragment : Fragment(R.layout.fragment_login_presentation) {

    private val flavorConfiguratorLazy = inject<FlavorConfigurator>()

    private val customerSettingsLazy = inject<CustomerSettings>()

    // View models
    @JvmField
    val viewModelLazy = sharedViewModel<LoginViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Log
        val logger = AppLog.logger
        logger.tag("ScreenEnter")
        logger.i("LoginPresentationStepFragment")

        // HookButtonsAndInputs
        val rootView = requireView()
        // Updated before each lookup so the exception below reports the view that was actually
        // missing.
        var missingId = R.id.fragment_login_presentation_fineprint
        val fineprintView = ViewBindings.findChildViewById<View>(rootView, R.id.fragment_login_presentation_fineprint) as FontTextView?
        if (fineprintView != null) {
            missingId = R.id.fragment_login_presentation_header
            // The header is only checked for presence; no reference to it is kept.
            if (ViewBindings.findChildViewById<View>(rootView, R.id.fragment_login_presentation_header) as FontTextView? != null) {
                missingId = R.id.fragment_login_presentation_message
                val messageView = ViewBindings.findChildViewById<View>(rootView, R.id.fragment_login_presentation_message) as FontTextView?
                if (messageView != null) {
                    missingId = R.id.fragment_login_presentation_next_btn
                    val nextButton = ViewBindings.findChildViewById<View>(rootView, R.id.fragment_login_presentation_next_btn) as FontButton?
                    if (nextButton != null) {
                        // The bare cast fails with ClassCastException when the layout root is not
                        // a ConstraintLayout.
                        rootView as ConstraintLayout
                        // Resolves the customer settings before showing the message texts
                        customerSettingsLazy.value
                        messageView.visibility = View.VISIBLE
                        fineprintView.visibility = View.VISIBLE
                        // Resolves the flavor configuration for the presentation texts
                        flavorConfiguratorLazy.value
                        // The Lazy caches its first result, so these repeated reads return the
                        // instance already resolved above.
                        flavorConfiguratorLazy.value
                        flavorConfiguratorLazy.value
                        // The button is the only view that gets a listener here.
                        nextButton.setOnClickListener(ClickDispatcher2(this, 5))
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Log
        val logger = AppLog.logger
        logger.tag("ScreenExit")
        logger.i("LoginPresentationStepFragment")
    }
}
