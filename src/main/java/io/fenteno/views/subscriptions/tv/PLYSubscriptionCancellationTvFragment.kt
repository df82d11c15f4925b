/*
 * Shows the cancellation reasons from PLYSubscriptionCancellationFragment.REASON_TEXTS as a
 * vertical list of rows. Clicking a row logs the reason's text and opens a dialog with the
 * unsubscribe title and message, and the dialog's OK button is handed to
 * PLYSubscriptionCancellationFragment.x. Each row's holder stores the string resource id it was
 * last bound to, and the click handler a reads the id back from the holder. A recycled row
 * therefore always reports the reason it currently shows. Focus changes scale a row through b.
 */
package io.fenteno.views.subscriptions.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.fenteno.R
import io.fenteno.ext.PLYLogger
import io.fenteno.views.subscriptions.PLYSubscriptionCancellationFragment

/**
 * Why the user cancels, on a TV: one focusable row a reason. Choosing one explains where to
 * cancel, since a TV opens no store page.
 */
class PLYSubscriptionCancellationTvFragment : Fragment(R.layout.ply_fragment_subscription_cancellation_tv) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(context)
            // Each reason is a string resource id, so getString turns it into the text that is
            // logged.
            adapter = ReasonAdapter(PLYSubscriptionCancellationFragment.REASON_TEXTS) { reason ->
                PLYLogger.i("Cancellation reason: ${getString(reason)}")
                showUnsubscribe()
            }
        }
    }

    private fun showUnsubscribe() {
        // Returns without a dialog when the fragment is no longer attached, for instance when a
        // click arrives after it was detached.
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.ply_unsubscribe_google_title)
            .setMessage(R.string.ply_unsubscribe_google_content)
            .setPositiveButton(android.R.string.ok) { dialog, which -> PLYSubscriptionCancellationFragment.x(dialog, which) }
            .show()
    }

    class HolderReason(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView? = view.findViewById(R.id.title)
        /**
         * Resource id of the reason bound last; it stays 0 until onBindViewHolder sets it.
         */
        var reason: Int = 0
    }

    class ReasonAdapter(private val reasons: List<Int>, private val onReason: (Int) -> Unit) : RecyclerView.Adapter<HolderReason>() {

        override fun getItemCount(): Int = reasons.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderReason {
            return HolderReason(LayoutInflater.from(parent.context).inflate(R.layout.ply_item_subscription_cancel_reason, parent, false))
        }

        override fun onBindViewHolder(holder: HolderReason, position: Int) {
            holder.reason = reasons[position]
            holder.title?.setText(holder.reason)
            // Rows are made focusable so a D-pad can move between them. Each bind sets the click
            // and focus listeners again, replacing those from the row's previous position.
            holder.itemView.isFocusable = true
            holder.itemView.setOnClickListener { a(this, holder, it) }
            holder.itemView.setOnFocusChangeListener { v, hasFocus -> b(holder, v, hasFocus) }
        }

        companion object {
            /**
             * A reason was chosen.
             */
            @JvmStatic
            fun a(adapter: ReasonAdapter, holder: HolderReason, view: View) {
                adapter.onReason(holder.reason)
            }

            /**
             * The focused reason is drawn larger.
             */
            @JvmStatic
            fun b(holder: HolderReason, view: View, hasFocus: Boolean) {
                // A focused row grows to 1.05, which is 5 percent larger, and animates back to 1
                // when it loses focus. Both axes change, so the row grows evenly.
                val scale = if (hasFocus) 1.05f else 1f
                holder.itemView.animate().scaleX(scale).scaleY(scale).start()
            }
        }
    }

    companion object {
        private const val ARG_PLAN = "planVendorId"

        /**
         * The id is stored under the same key that PLYSubscriptionDetailTvFragment reads, and a
         * null id is stored as a null value.
         */
        fun newInstance(planVendorId: String?) = PLYSubscriptionCancellationTvFragment().apply {
            arguments = bundleOf(ARG_PLAN to planVendorId)
        }
    }
}
