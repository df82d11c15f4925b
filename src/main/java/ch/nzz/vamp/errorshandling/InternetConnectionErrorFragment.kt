/*
 * Error screen shown when a reload failed for lack of connection, with the reason passed in as a
 * navigation argument. During AppInitialization there is no way back: the toolbar back icon is
 * hidden, and both the system back press and navigateBackToPrevious do nothing. For other reasons,
 * going back pops to the nearest real destination below this one. The retry button is handled by
 * InternetRetryClickListener. While the view exists, each user update from the shared
 * HomeViewModel opens the GDPR activity.
 */
package ch.nzz.vamp.errorshandling

import org.koin.android.ext.android.getKoin
import usermenu.AccountHelper
import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import ch.azmedien.az_live_baselland.R
import ch.azmedien.az_live_baselland.databinding.FragmentInternetConnectionErrorBinding

import androidx.navigation.fragment.NavHostFragment

import app.actions.HomeViewModel

import logging.AppLog

import app.core.InternetConnectionErrorFragmentArgs
import app.core.InternetRetryClickListener

import androidx.navigation.NavArgsLazy
import androidx.navigation.NavGraph

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class InternetConnectionErrorFragment : Fragment(R.layout.fragment_internet_connection_error) {
    /** Shows the signed-in user in this screen's user views (ConsentCallback's user cases). */
    val accountHelper: Lazy<AccountHelper> = lazy { AccountHelper(getKoin().get()) }


    //Navigation Args
    val viewModel: InternetConnectionErrorFragmentArgs by NavArgsLazy(InternetConnectionErrorFragmentArgs::class) { requireArguments() }
    val sharedViewModel: HomeViewModel by sharedViewModel()
    private val dialogHelper: DialogHelper by inject()
    var binding: FragmentInternetConnectionErrorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so it stops intercepting back once the fragment is
        // destroyed; during AppInitialization the press is consumed and ignored.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.run { if (reloadDataEvent == ReloadDataEvent.AppInitialization) Unit else navigateBackToPrevious() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.event("ScreenExit")
        AppLog.screen("InternetConnectionErrorFragment")
        // Cleared because the binding must not outlive the view; later access goes through ?. and
        // gets null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // argName is only used in the screen log line below.
        val argName = viewModel.reloadDataEvent.name
        AppLog.event("ScreenEnter")
        AppLog.screen("InternetConnectionErrorFragment, arguments: $argName")
        binding = FragmentInternetConnectionErrorBinding.bind(requireView())
        // Observed with viewLifecycleOwner so updates stop with the view; the callback passed in
        // shows the GDPR error dialog for the same language.
        sharedViewModel.user.observe(viewLifecycleOwner, Observer { language ->
            dialogHelper.showGDPRActivity(language.language) {
                dialogHelper.showRequestGDPRErrorDialog(language.language)
            }
        })
        binding?.toolbarContent?.toolbarBackIcon?.apply {
            // isInvisible keeps the icon's space in the layout while hiding it.
            isInvisible = viewModel.reloadDataEvent == ReloadDataEvent.AppInitialization
            setOnClickListener { navigateBackToPrevious() }
        }
        // Reload starts before navigating up, back to the screen the error replaced.
        binding?.refreshButton?.setOnClickListener(InternetRetryClickListener(this, 1))
    }

    fun navigateBackToPrevious(){
        // Repeats the guard so that both the icon click and the back callback are no-ops during
        // AppInitialization.
        if (viewModel.reloadDataEvent == ReloadDataEvent.AppInitialization) return

        val controller = NavHostFragment.findNavController(this)
        // Skipping the current destination because it's InternetConnectionErrorFragment
        val element = controller.backStack.reversed().asSequence().drop(1).find { backStackEntry ->
            backStackEntry.destination !is NavGraph
        }
        element?.destination?.id?.let { popToId ->
            val inclusive  = controller.graph.startDestination != popToId
            controller.popBackStack(popToId, inclusive)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
