/*
 * Lets the user pick one region during onboarding. onViewCreated reads the region list from the
 * loaded remote config and hands it to a RegionAdapter, which reports taps back through
 * onRegionSelected. That callback stores the choice and turns the continue button on. Pressing the
 * button copies the chosen region's settings into the onboarding-scoped view model and then hands
 * control to ClickDispatcher. The binding is held only from onViewCreated until onDestroyView.
 */
package ch.nzz.vamp.onboarding.steps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ch.azmedien.az_live_baselland.R
import ch.azmedien.az_live_baselland.databinding.FragmentOnboardingRegionBinding
import ch.nzz.vamp.data.model.Region
import app.config.ConfigManager
import logging.AppLog
import ch.nzz.vamp.onboarding.onboardingScopedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.snackbar.RegionAdapter
import app.actions.ClickDispatcher
import app.onboarding.NotificationSettingsViewModel
import app.snackbar.RegionSelectionListener

class OnBoardingRegionStepFragment : Fragment(R.layout.fragment_onboarding_region), RegionSelectionListener {
    private val onboardingViewModel: NotificationSettingsViewModel by viewModel()
    private val remoteConfigLoader: ConfigManager by inject()
    @JvmField
    var selectedRegion: Region? = null
    /**
     * Cleared in onDestroyView, so a selection callback that arrives after teardown finds null and
     * leaves the button alone.
     */
    private var binding: FragmentOnboardingRegionBinding? = null
    /** The onboarding screen's view model, which carries the region on to the submit step. */
    @JvmField
    val viewModelLazy: Lazy<NotificationSettingsViewModel> = onboardingScopedViewModel()

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.tag("ScreenExit")
        AppLog.i("OnBoardingRegionStepFragment")
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.tag("ScreenEnter")
        AppLog.i("OnBoardingRegionStepFragment")
        binding = FragmentOnboardingRegionBinding.bind(requireView())
        // A config that is not loaded or has no region block yields an empty list, so the screen
        // shows no rows instead of failing.
        val regions = remoteConfigLoader.config?.regions?.regions.orEmpty()
        val adapter = RegionAdapter(this, selectedRegion)
        binding?.run {
            regionSelectionList.run{
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
            adapter.submitList(regions)
            onboardingFragmentRegionButton.run {
                // Alpha is set to 0.5 whatever the selection, and only onRegionSelected sets it
                // back to 1.0.
                isEnabled = selectedRegion != null
                alpha = 0.5f
                setOnClickListener {
                    viewModelLazy.value.run {
                        // With no region, each setter gets a fallback: an empty key, false for
                        // every flag and a null report URL.
                        setSelectedRegion(selectedRegion?.key.orEmpty())
                        setShowWeatherBadge(selectedRegion?.showWeatherBadge ?: false)
                        setShowLiveReporting(selectedRegion?.enableRegionalReporting ?: false)
                        setDoesSendRegionKey(selectedRegion?.doesSendRegionKey ?: false)
                        setRegionalReportUrl(selectedRegion?.regionalReportUrl)
                        setShowPaperBanner(selectedRegion?.enableFetching ?: false)
                        setShowNotificationAlertForLocation(selectedRegion?.showNotificationAlert ?: false)
                    }
                    // Hands the region on to the onboarding and moves on to the next step.
                    ClickDispatcher(7, this@OnBoardingRegionStepFragment, this).onClick(this)
                }
            }
        }
    }

    /**
     * Also accepts null, and the button is enabled and made fully opaque in either case.
     */
    override fun onRegionSelected(region: Region?) {
        selectedRegion = region
        binding?.onboardingFragmentRegionButton?.run {
            alpha = 1.0f
            isEnabled = true
        }
    }

    companion object {
        const val stepIndex = 0
    }
}
