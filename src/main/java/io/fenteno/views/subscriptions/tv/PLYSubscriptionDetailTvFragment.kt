/*
 * Shows one subscription, found by the plan vendor id in the fragment's arguments, as a title, a
 * renewal line and a list of the product's plans followed by a cancel row. Clicking another plan
 * starts a purchase of it through PLYManager, while clicking the current plan does nothing.
 * Clicking the cancel row replaces this fragment in the same container with the cancellation
 * screen for the same plan. The change goes on the back stack, so back returns here. The adapter
 * knows the current plan only by its vendor id, which decides the ticked check.
 */
package io.fenteno.views.subscriptions.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.fenteno.R
import io.fenteno.managers.PLYManager
import io.fenteno.models.PLYPlan
import io.fenteno.views.subscriptions.renewalText
import io.fenteno.views.subscriptions.subscriptionForPlan

/**
 * One subscription on a TV: the plans of its product as focusable rows, then the cancel button.
 */
class PLYSubscriptionDetailTvFragment : Fragment(R.layout.ply_fragment_tv_subscription_detail) {

    /**
     * Read on every access from the arguments that newInstance set. It is null when there are no
     * arguments or no id.
     */
    private val planVendorId: String?
        get() = arguments?.getString(ARG_PLAN)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no subscription matches the id, the view stays as the layout inflated it, with no
        // title, date or list.
        val subscription = subscriptionForPlan(planVendorId) ?: return
        view.findViewById<TextView>(R.id.subscriptionTitle)?.text = subscription.product.name ?: subscription.plan.name
        view.findViewById<TextView>(R.id.subscriptionRenewDate)?.text = subscription.renewalText(view.context)
        view.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = DetailAdapter(subscription.product.plans, planVendorId, ::changePlan, ::openCancellation)
        }
    }

    private fun changePlan(plan: PLYPlan) {
        // Choosing the plan already held is ignored, so no purchase flow starts for it.
        if (plan.vendorId == planVendorId) return
        val activity = activity ?: return
        PLYManager.purchase(activity, plan)
    }

    private fun openCancellation() {
        // The container id comes from the parent of this fragment's view. With no view, or a
        // parent that is not a View, nothing happens.
        val container = (view?.parent as? View)?.id ?: return
        parentFragmentManager.beginTransaction()
            .replace(container, PLYSubscriptionCancellationTvFragment.newInstance(planVendorId))
            .addToBackStack(null)
            .commit()
    }

    /**
     * The plans, then one row with the cancel button.
     */
    class DetailAdapter(
        private val plans: List<PLYPlan>,
        private val currentPlanVendorId: String?,
        private val onPlanSelected: (PLYPlan) -> Unit,
        private val onCancel: () -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * One row per plan plus the cancel row: two plans give 3 rows, and an empty plan list
         * gives only the cancel row.
         */
        override fun getItemCount(): Int = plans.size + 1

        /**
         * Positions 0 to plans.size - 1 are plans; position plans.size is the cancel row.
         */
        override fun getItemViewType(position: Int): Int = if (position < plans.size) OPTION else CANCEL

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == OPTION) R.layout.ply_item_subscription_option_tv else R.layout.ply_item_subscription_button_cancel_tv
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            view.isFocusable = true
            // The cancel row has no text to bind and only gets its click listener.
            if (position == plans.size) {
                view.setOnClickListener { a(holder, this, it) }
                return
            }
            val plan = plans[position]
            view.findViewById<TextView>(R.id.optionTitle)?.text = plan.name
            view.findViewById<TextView>(R.id.optionPrice)?.text = plan.storeProduct?.price
                ?: view.context.getString(R.string.ply_price_free)
            // Ticked only when the plan's vendor id equals the current one; a recycled row is set
            // back to unticked otherwise.
            view.findViewById<CompoundButton>(R.id.optionCheck)?.isChecked = plan.vendorId == currentPlanVendorId
            view.setOnClickListener { b(holder, this, plan, it) }
        }

        companion object {
            private const val OPTION = 0
            private const val CANCEL = 1

            /**
             * The cancel row was clicked.
             */
            @JvmStatic
            fun a(holder: RecyclerView.ViewHolder, adapter: DetailAdapter, view: View) {
                adapter.onCancel()
            }

            /**
             * A plan row was clicked.
             */
            @JvmStatic
            fun b(holder: RecyclerView.ViewHolder, adapter: DetailAdapter, plan: PLYPlan, view: View) {
                // Ticks the clicked row's check before the callback runs. Other rows keep their
                // checks until they are bound again.
                holder.itemView.findViewById<CompoundButton>(R.id.optionCheck)?.isChecked = true
                adapter.onPlanSelected(plan)
            }
        }
    }

    companion object {
        private const val ARG_PLAN = "planVendorId"

        fun newInstance(planVendorId: String?) = PLYSubscriptionDetailTvFragment().apply {
            arguments = bundleOf(ARG_PLAN to planVendorId)
        }
    }
}
