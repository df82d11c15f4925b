/*
 * Lists the user's subscriptions, loading them in the view's lifecycle scope while a progress bar
 * shows, and falls back to the stored ones if the load fails. Rows go through Adapter, whose
 * callback opens the detail fragment for the tapped subscription in this fragment's container, on
 * the back stack. The restore button hands off to PLYManager.restorePurchases.
 */
package io.fenteno.views.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.fenteno.R
import io.fenteno.managers.PLYManager
import io.fenteno.models.PLYSubscriptionData
import kotlinx.coroutines.launch

/**
 * The user's subscriptions; a tap opens one in detail, restore asks the store for purchases.
 */
class PLYSubscriptionsFragment : Fragment(R.layout.ply_fragment_subscriptions) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<ProgressBar>(R.id.progressBar)
        val empty = view.findViewById<TextView>(R.id.emptyLabel)
        val adapter = Adapter { openDetail(it) }
        view.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        view.findViewById<View>(R.id.buttonRestore)?.setOnClickListener { y(it) }

        progress?.visibility = View.VISIBLE
        // The coroutine is bound to the view's lifecycle, so it is cancelled if the view is
        // destroyed before loading ends.
        viewLifecycleOwner.lifecycleScope.launch {
            val subscriptions = loadSubscriptions()
            adapter.submit(subscriptions)
            progress?.visibility = View.GONE
            // An empty list shows the empty label and, since the adapter then counts no rows, no
            // header either.
            empty?.visibility = if (subscriptions.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun openDetail(subscription: PLYSubscriptionData) {
        // The detail replaces whatever container holds this view; without a parent view, nothing
        // opens.
        val container = (view?.parent as? View)?.id ?: return
        parentFragmentManager.beginTransaction()
            .replace(container, PLYSubscriptionDetailFragment.newInstance(subscription.plan.vendorId))
            .addToBackStack(null)
            .commit()
    }

    /**
     * A header, then one row a subscription.
     */
    class Adapter(private val onSelected: (PLYSubscriptionData) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Owned by the adapter and refilled only by submit.
         */
        private val items = mutableListOf<PLYSubscriptionData>()

        fun submit(subscriptions: List<PLYSubscriptionData>) {
            items.clear()
            items.addAll(subscriptions)
            // The whole list is redrawn, since the items may change in any way.
            notifyDataSetChanged()
        }

        /**
         * One extra row for the header, but only when there are subscriptions: 3 subscriptions
         * give 4 rows, and none give 0.
         */
        override fun getItemCount(): Int = if (items.isEmpty()) 0 else items.size + 1

        override fun getItemViewType(position: Int): Int = if (position == 0) HEADER else ITEM

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == HEADER) R.layout.ply_item_subscription_list_header else R.layout.ply_item_subscription_list
            // The holder keeps no state; binding looks up the views again each time.
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            if (position == 0) {
                view.findViewById<TextView>(R.id.title)?.setText(R.string.ply_subscriptions_active_group_title)
                return
            }
            // The header takes position 0, so position 2 shows items[1].
            val subscription = items[position - 1]
            view.findViewById<TextView>(R.id.subscriptionTitle)?.text = subscription.product.name ?: subscription.plan.name
            view.findViewById<TextView>(R.id.subscriptionDescription)?.text = subscription.plan.name
            view.findViewById<TextView>(R.id.subscriptionRenewDate)?.text = subscription.renewalText(view.context)
            // The listener is set again at each bind, so a recycled row reports the subscription
            // now bound to it.
            view.setOnClickListener { a(this, subscription, it) }
        }

        companion object {
            private const val HEADER = 0
            private const val ITEM = 1

            /**
             * A row was tapped.
             */
            @JvmStatic
            fun a(adapter: Adapter, subscription: PLYSubscriptionData, view: View) {
                adapter.onSelected(subscription)
            }
        }
    }

    companion object {
        /**
         * The restore button: purchases the store knows are restored, with the usual alerts.
         */
        @JvmStatic
        fun y(view: View) {
            PLYManager.restorePurchases(false)
        }

        internal suspend fun loadSubscriptions(): List<PLYSubscriptionData> {
            return try {
                PLYManager.getInternalUserSubscriptions()
            } catch (e: Exception) {
                // Any exception from the fetch gives the stored list instead, so the screen falls
                // back rather than failing.
                PLYManager.storage.subscriptions
            }
        }
    }
}
