/*
 * The sheet wires two lists to two view models. The full list comes from the fragment-scoped
 * MunicipalityViewModel and is filtered by the search text. The chosen list is its
 * selectedGemeinden live data, first seeded from the activity-scoped HomeViewModel. Any change to
 * the choice redraws both adapters, and any change to the data or the text refilters the full
 * list. View references are created in onViewCreated and released in onDestroyView.
 */
package municipality

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.HomeViewModel
import app.gemeinde.FragmentHolder
import app.gemeinde.GemeindeAdapter
import app.gemeinde.MunicipalityViewModel
import app.gemeinde.SelectedGemeindeAdapter
import app.gemeinde.SheetClickListener
import app.ui.binding.SheetBinding
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.Municipalities
import logging.AppLog
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The municipality sheet (opened from the bottom by CustomerSettings.openGemeinden): lists the
 * municipalities the app loaded, filtered by the search text, with the chosen ones (up to 8) on top.
 * A tap on a row picks or drops it; done hands the choice to the main view model's syncState and
 * closes the sheet; the page row opens the municipalities' page.
 */
class GemeindenFragment : Fragment(R.layout.fragment_gemeinden) {
    /**
     * This is resolved only on the first .value read, and the instance is shared with the
     * activity's other screens.
     */
    @JvmField
    val mainViewModel: Lazy<HomeViewModel> = activityViewModel()
    val municipalityViewModel: MunicipalityViewModel by viewModel()
    @JvmField
    var binding: SheetBinding? = null
    @JvmField
    var adapter: GemeindeAdapter? = null
    private var selectedAdapter: SelectedGemeindeAdapter? = null
    /**
     * This holds the trimmed search text. An empty value shows every municipality.
     */
    private var query = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.tag("ScreenEnter")
        AppLog.i("GemeindenFragment")
        // This cast requires the layout root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        val sheet = SheetBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.gemeinden_search),
            view.findViewById(R.id.gemeinden_list),
            view.findViewById(R.id.gemeinden_selected_list),
            view.findViewById(R.id.gemeinden_done),
            view.findViewById(R.id.gemeinden_page),
            view.findViewById(R.id.gemeinden_page_target),
        )
        binding = sheet
        // Both adapters share one holder, so row taps from either list reach this fragment.
        val holder = FragmentHolder(this)
        adapter = GemeindeAdapter(holder)
        selectedAdapter = SelectedGemeindeAdapter(holder)
        sheet.gemeindenList.layoutManager = LinearLayoutManager(view.context)
        sheet.gemeindenList.adapter = adapter
        sheet.selectedGemeindenList.layoutManager =
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        sheet.selectedGemeindenList.adapter = selectedAdapter

        // The sheet starts from the choice last handed on, as long as this view model holds none.
        val selection = municipalityViewModel.selectedGemeinden
        // The fragment-scoped view model can outlive the view. Seeding only when the value is
        // still null keeps a choice already made on the sheet from being overwritten when the view
        // is re-created.
        if (selection.value == null) {
            selection.value = mainViewModel.value.syncState.value
        }
        (municipalityViewModel.municipalities.value as androidx.lifecycle.LiveData<*>)
            .observe(viewLifecycleOwner) { showMunicipalities() }
        // Both adapters get the same list, and each is fully redrawn because no per-item change is
        // computed.
        selection.observe(viewLifecycleOwner) { chosen ->
            adapter?.selectedItems = chosen as List<*>?
            selectedAdapter?.items = chosen as List<*>?
            adapter?.notifyDataSetChanged()
            selectedAdapter?.notifyDataSetChanged()
        }
        sheet.gemeindenSearch.doAfterTextChanged {
            // A null editable becomes "", and trimming turns whitespace-only text into "", which
            // shows the full list again.
            query = it?.toString().orEmpty().trim()
            showMunicipalities()
        }
        sheet.doneButton.setOnClickListener(SheetClickListener(this, view, 1))
        sheet.pageRow.setOnClickListener(SheetClickListener(this, view, 0))
    }

    /** Shows the municipalities whose name holds the search text (case ignored). */
    private fun showMunicipalities() {
        // The list sits inside a LiveData that is itself the value of municipalities. A null here
        // means nothing is loaded yet, and the adapter gets null items.
        val all = (municipalityViewModel.municipalities.value as androidx.lifecycle.LiveData<*>).value as List<*>?
        adapter?.items = all?.filter {
            // With query "bas", a row named "Basel" passes because case is ignored. A row whose
            // name is null only passes while the query is empty.
            query.isEmpty() || (it as Municipalities.GemeindeItem).name?.contains(query, ignoreCase = true) == true
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Observers tied to viewLifecycleOwner stop on their own. Nulling the binding and the adapters
     * drops references to the destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.tag("ScreenExit")
        AppLog.i("GemeindenFragment")
        binding = null
        adapter = null
        selectedAdapter = null
    }

    companion object {
        const val classInit = 0
    }
}
