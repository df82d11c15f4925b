/*
 * Shows the regions from the remote configuration in a bottom sheet and reacts when one is picked.
 * Callers set region (the current one) and args before showing. onCreateView reads the list and
 * hands it to a RegionAdapter that gets this sheet as its RegionSelectionListener. onViewCreated
 * then logs entry, scrolls to the current region and expands the sheet. A pick arrives in
 * onRegionSelected, which stores the region for a logged-in user, opens the region's link and
 * dismisses; onDestroyView logs the exit and drops the binding.
 */
package app.snackbar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.viewModelScope
import app.config.ConfigManager
import app.config.RemoteConfigLoader
import app.json.GsonProvider
import app.navigation2.RegionScreenArgs
import links.BookmarkIds
import logging.AppLog
import app.ui.binding.ListItemBinding
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.Region
import ch.nzz.vamp.subdepartment.URLType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Bottom sheet listing the configured regions; picking one stores it and opens its page.
 */
class RegionSelectionSheet : BottomSheetDialogFragment(), RegionSelectionListener {

    /**
     * Serializes the current region to JSON for the screen-enter log entry.
     */
    private val argsFormatter: GsonProvider by inject()
    private val config: ConfigManager by inject()
    private var binding: ListItemBinding? = null
    private var regions: List<Region> = emptyList()
    private var adapter: RegionAdapter? = null
    /**
     * Current region: passed to the adapter and scrolled into view, and replaced by the pick in
     * onRegionSelected.
     */
    @JvmField var region: Region? = null
    /**
     * Without args, a pick only records region and dismisses; nothing is saved or opened.
     */
    @JvmField var args: RegionScreenArgs? = null

    override fun onRegionSelected(selected: Region) {
        region = selected

        args?.let { args ->
            val name = selected.name
            val link = selected.link

            // Both name and link are needed to open the page, so a region missing either one is
            // neither stored nor opened.
            if (name != null && link != null) {
                val vm = args.mainViewModel
                val isLoggedIn = vm.profileManager.isLoggedIn()
                if (isLoggedIn) {
                    // With a key, the region is saved on the IO dispatcher in the view model's
                    // scope; without one, it is only set on the view model's region value.
                    selected.key?.let { vm.viewModelScope.launch(vm.coroutineDispatchers.io) { vm.saveRegion(it, selected) } }
                        ?: vm.region.setValue(selected)

                    // Copies the current user with the new region; a null user stays null.
                    vm.user.run { value = value?.copy(region = selected) }
                }

                // The referring element gets "app-tabbar" only when the source is "region"; with
                // no current detail fragment the section is null.
                vm.openWebView(BookmarkIds.resolveUrl(link, args.navigator.configManager), name, URLType.Region,
                    section = args.activity.getCurrentDetailFragment()?.let { it.buildReferringElement(args.source, if (args.source == "region") "app-tabbar" else null) })
            }
        }

        // Dismisses on every pick, even when nothing was opened.
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(dialog, 2))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.region_view, container, false)
        // Fails fast, naming the resource, if the layout lacks the list.
        val regions = view.findViewById<RecyclerView>(R.id.region_selection_list)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.region_selection_list))

        binding = ListItemBinding(4, regions, view as ConstraintLayout)
        // A missing config or region list yields an empty list, so the sheet shows no rows.
        this.regions = (config as RemoteConfigLoader).config?.regions?.regions.orEmpty()
        RegionAdapter(this, region).also { adapter = it; (binding?.content as RecyclerView?)?.run { layoutManager = LinearLayoutManager(context); adapter = it } }.submitList(this.regions)

        return binding?.container as ConstraintLayout?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.event("ScreenExit"); AppLog.screen(RegionSelectionSheet::class.java.simpleName)

        // Drops the binding so the destroyed view is not held after onDestroyView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val name = RegionSelectionSheet::class.java.simpleName
        // The log text is the class name, followed by the region JSON when toJson returns a value.
        val args = argsFormatter.gson.toJson(region)?.let { name + ", arguments: " + it } ?: name

        AppLog.event("ScreenEnter"); AppLog.screen(args)

        // bring the current region into view
        region?.let { region -> (binding?.content as RecyclerView?)?.scrollToPosition(regions.indexOf(region)) }
        (dialog as? BottomSheetDialog)?.run {
            // Forces the sheet fully open and sized to its content, while still letting the user
            // drag it.
            behavior.apply {
                isDraggable = true
                isFitToContents = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
