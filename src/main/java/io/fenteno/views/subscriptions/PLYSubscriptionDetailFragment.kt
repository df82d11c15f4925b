/*
 * Fills one subscription's screen from the stored subscription matching the plan vendor id in the
 * arguments, and lists every plan of its product as a tappable option. Tapping an option checks it
 * and, for a plan other than the current one, passes it to PLYManager.purchase. The cancel button
 * swaps this fragment for the cancellation survey and puts the change on the back stack.
 */
package io.fenteno.views.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.fenteno.R
import io.fenteno.managers.PLYManager
import io.fenteno.models.PLYPlan

/**
 * One subscription: its renewal, the other plans of its product to change to, and cancelling.
 */
class PLYSubscriptionDetailFragment : Fragment(R.layout.ply_fragment_subscription_detail) {

    /**
     * Read from the arguments at each access, so it survives recreation of the fragment.
     */
    private val planVendorId: String?
        get() = arguments?.getString(ARG_PLAN)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no matching stored subscription, the view keeps its layout's texts and offers no
        // options.
        val subscription = subscriptionForPlan(planVendorId) ?: return
        view.findViewById<TextView>(R.id.subscriptionTitle)?.text = subscription.product.name ?: subscription.plan.name
        view.findViewById<TextView>(R.id.subscriptionDescription)?.text = subscription.plan.name
        view.findViewById<TextView>(R.id.subscriptionRenewDate)?.text = subscription.renewalText(view.context)

        val options = view.findViewById<ViewGroup>(R.id.layoutOptions)
        subscription.product.plans.forEach { plan ->
            val option = LayoutInflater.from(view.context).inflate(R.layout.ply_item_subscription_option, options, false)
            option.findViewById<TextView>(R.id.optionTitle)?.text = plan.name
            // Without a loaded store product, the option shows the free text in place of a price.
            option.findViewById<TextView>(R.id.optionPrice)?.text = plan.storeProduct?.price ?: getString(R.string.ply_price_free)
            // Only the option for the current plan starts checked.
            option.findViewById<CompoundButton>(R.id.optionCheck)?.isChecked = plan.vendorId == subscription.plan.vendorId
            option.setOnClickListener { x(option, plan, this, it) }
            options?.addView(option)
        }

        view.findViewById<View>(R.id.buttonCancelSubscription)?.setOnClickListener { w(this, it) }
    }

    private fun openCancellation() {
        // The survey replaces whatever container holds this fragment's view; without a parent
        // view, nothing happens.
        val container = (view?.parent as? View)?.id ?: return
        parentFragmentManager.beginTransaction()
            .replace(container, PLYSubscriptionCancellationFragment.newInstance(planVendorId))
            .addToBackStack(null)
            .commit()
    }

    /**
     * Changing to another plan of the product buys it; the current plan does nothing.
     */
    private fun changePlan(plan: PLYPlan) {
        if (plan.vendorId == planVendorId) return
        // A detached fragment has no activity, so nothing is bought.
        val activity = activity ?: return
        PLYManager.purchase(activity, plan)
    }

    companion object {
        private const val ARG_PLAN = "planVendorId"

        fun newInstance(planVendorId: String?) = PLYSubscriptionDetailFragment().apply {
            arguments = bundleOf(ARG_PLAN to planVendorId)
        }

        /**
         * The cancel button.
         */
        @JvmStatic
        fun w(fragment: PLYSubscriptionDetailFragment, view: View) {
            fragment.openCancellation()
        }

        /**
         * An option was tapped: it is checked and its plan bought.
         */
        @JvmStatic
        fun x(option: View, plan: PLYPlan, fragment: PLYSubscriptionDetailFragment, view: View) {
            // Checked even for the current plan, for which changePlan then does nothing.
            option.findViewById<CompoundButton>(R.id.optionCheck)?.isChecked = true
            fragment.changePlan(plan)
        }
    }
}
