/*
 * Lets the user pick an environment and a flavour from two spinners, then opens the feed. Each
 * spinner's listener stores its position in a field, and the select button reads both fields when
 * tapped. A position of 0 in either spinner switches the view model to the platform build before
 * navigating. The flavour position is passed on shifted down by one. Entering and leaving the
 * screen are logged under separate tags.
 */
package ch.nzz.vamp.flavorselector

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.views.customfont.FontButton
import ch.nzz.vamp.views.customfont.FontTextView
import kotlin.LazyThreadSafetyMode
import logging.AppLog
import ixdadex.FragmentArgumentProvider
import ixdadex.LazyFactory
import app.core.ServiceProvider
import app.actions.HomeViewModel

class FlavorSelectorFragment : Fragment(R.layout.fragment_flavor_selector) {

    companion object {
        /**
         * Spinner position treated as the default choice; both selection fields start here, and a
         * 0 in either one triggers the platform build on select.
         */
        const val DEFAULT_POSITION = 0

        /** The argument that hands the chosen flavour's index (-1 for the default) to the feed. */
        const val FLAVOR_PARAM_NAME = "flavor"
    }

    @JvmField val lazyEnvironment = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(this, 1))

    /**
     * Created on first access without synchronization, so it must only be read from one thread;
     * the shown code reads it only in the select button's click handler.
     */
    @JvmField val viewModel =
    lazy(LazyThreadSafetyMode.NONE, LazyFactory(this, FragmentArgumentProvider(this, 8), 6))

    /**
     * Last position reported by the environment spinner; it only decides whether the platform
     * build is used and is not passed to the feed.
     */
    @JvmField var selectedEnvironment = DEFAULT_POSITION
    /**
     * Last position reported by the flavour spinner; it is passed to the feed shifted down by one.
     */
    @JvmField var selectedFlavour = DEFAULT_POSITION

    /**
     * Logs the screen exit with the same message that onViewCreated logs on entry.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val logger = AppLog.logger
        logger.tag("ScreenExit")
        logger.i("FlavorSelectorFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val logger = AppLog.logger
        logger.tag("ScreenEnter")
        logger.i("FlavorSelectorFragment")
        // requireView() returns the view just passed in, and apply makes findViewById and
        // resources resolve against it; each required view that is missing throws a
        // NullPointerException naming its resource id.
        requireView().apply {
            val environmentSpinner =
                findViewById<Spinner>(R.id.environmentSpinner)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.environmentSpinner)
                    )
            val flavourSpinner =
                findViewById<Spinner>(R.id.flavourSpinner)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.flavourSpinner)
                    )
            val selectBtn = findViewById<FontButton>(R.id.selectBtn)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.selectBtn)
                )
            val selectTenantTitle =
                findViewById<FontTextView>(R.id.selectTenantTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.selectTenantTitle)
                    )
            val constraintLayout = (this as ConstraintLayout)

            flavourSpinner.onItemSelectedListener =
                object : OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        itemView: View?,
                        pos: Int,
                        id: Long
                    ) {
                        selectedFlavour = pos
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // ignore
                    }
                }

            environmentSpinner.onItemSelectedListener =
                object : OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        itemView: View?,
                        position: Int,
                        id: Long
                    ) {
                        selectedEnvironment = position
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // ignore
                    }
                }

            selectBtn.setOnClickListener {
                // Example: environment position 0 with flavour position 2 calls usePlatformBuild,
                // then navigates with flavor 1; with both positions above 0 the view model is not
                // touched.
                if (selectedFlavour == 0 || selectedEnvironment == 0) {
                    (viewModel.value as HomeViewModel).usePlatformBuild()
                }
                findNavController().navigate(
                    R.id.action_to_feed,
                    bundleOf(FLAVOR_PARAM_NAME to selectedFlavour.minus(1))
                )
            }
        }
    }
}
