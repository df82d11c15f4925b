/*
 * Shows context menu items as a bottom sheet. The items come from the fragment arguments.
 * `onCreateDialog` attaches a show listener, `onCreateView` inflates the layout, binds a
 * RecyclerView and fills its adapter, and `onViewCreated` logs entry and expands the sheet.
 * `onDestroyView` logs exit and drops the binding. The dialog passes itself to the adapter as the
 * item listener.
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

import app.ui.binding.ScreenContainerBinding
import app.webview.ArticleHost
import app.webview.ContextMenuItemSelector

import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.ContextMenuItem

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import timber.log.Timber

class ContextMenuDialog : BottomSheetDialogFragment(), ItemSelectedListener {

    /**
     * Non-null only between `onCreateView` and `onDestroyView`.
     */
    var binding: ScreenContainerBinding? = null
    @JvmField var selectionAdapter: ContextMenuCallback? = null
    @JvmField var itemSelector: ContextMenuItemSelector? = null
    @JvmField var itemListener : ArticleHost? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        dialog.setOnShowListener(BottomSheetShowListener(dialog as BottomSheetDialog, 0))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view =  inflater.inflate(R.layout.context_menu_view, container, false)
        // If a required child view is missing, this throws a NullPointerException that names the
        // missing resource.
        val binding = ScreenContainerBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.context_item_selection_list)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.context_item_selection_list))),
            view.findViewById<View>(R.id.separator)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.separator))),
            2
        )
        this.binding = binding

        // When the argument is absent, the list is empty, so the sheet shows no rows instead of
        // failing.
        val selectionList = arguments?.getParcelableArrayList<ContextMenuItem>("context_menu_item_list")?: mutableListOf()
        // `currentUrl` may be null if the argument was not supplied.
        val selectionAdapter = ContextMenuAdapter(this, arguments?.getString("currentUrl"))
        (binding.contentView as RecyclerView?)?.let { listView ->
            with(listView) {
                layoutManager = LinearLayoutManager(context)
                adapter = selectionAdapter
            }
        }

        // Drops entries whose divider is true and keeps those where it is null or false. For
        // example, [A(null), B(true), C(false)] becomes [A, C].
        selectionAdapter.submitList(selectionList.filter { !(it.divider ?: false) })

        return binding.getConstraintLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.tag("ScreenExit")
        Timber.i(ContextMenuDialog::class.java.simpleName)
        // Clearing the binding stops the fragment from keeping the destroyed view tree alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val className = ContextMenuDialog::class.java.simpleName
        val arg = arguments?.toString()
        // Produces e.g. `ContextMenuDialog, arguments: Bundle[...]`, or just the class name when
        // there are no arguments.
        val out = if(arg != null) StringBuilder(className).append(", arguments: ").append(arg).toString() else className
        Timber.tag("ScreenEnter")
        Timber.i(out)

        val dialog = dialog
        if (dialog is BottomSheetDialog){
            val bottomSheetBehavior = dialog.getBehavior()

            // With collapsing skipped, content-fitted height, and state 3 (STATE_EXPANDED), the
            // sheet opens fully at once.
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.setFitToContents(true)
            bottomSheetBehavior.setState(3)

        }
    }

    companion object{
        const val DEFAULT_ID = 0
    }
}
