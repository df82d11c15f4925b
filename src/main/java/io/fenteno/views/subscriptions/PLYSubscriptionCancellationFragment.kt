/*
 * Shows checkable reasons for cancelling and logs the checked ones when OK is tapped. It then
 * shows a dialog worded for the store of the subscription and, on confirm, opens that store's
 * subscription page. The plan vendor id in the arguments picks the subscription among those in
 * storage.
 */
package io.fenteno.views.subscriptions

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.fenteno.R
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.StoreType

/**
 * Asks why the user cancels, then sends them to the store, where subscriptions are cancelled.
 */
class PLYSubscriptionCancellationFragment : Fragment(R.layout.ply_fragment_subscription_cancellation) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // REASONS and REASON_TEXTS pair up by index, so the two lists must keep the same length
        // and order.
        REASONS.forEachIndexed { index, id ->
            view.findViewById<CompoundButton>(id)?.setText(REASON_TEXTS[index])
        }
        view.findViewById<View>(R.id.buttonOk)?.setOnClickListener {
            // Indices of the checked buttons, for example [0, 3] when the first and fourth are
            // ticked.
            val reasons = REASONS.indices.filter { view.findViewById<CompoundButton>(REASONS[it])?.isChecked == true }
            // The reasons are only written to the log; nothing else is done with them here.
            PLYLogger.i("Cancellation reasons: ${reasons.map { getString(REASON_TEXTS[it]) }}")
            showUnsubscribe()
        }
    }

    private fun showUnsubscribe() {
        // Once the fragment is detached there is no context, and no dialog is shown.
        val context = context ?: return
        val subscription = subscriptionForPlan(arguments?.getString(ARG_PLAN))
        // A missing subscription does not count as AMAZON_APP_STORE, so the Google texts and page
        // are used.
        val amazon = subscription?.data?.storeType == StoreType.AMAZON_APP_STORE
        AlertDialog.Builder(context)
            .setTitle(if (amazon) R.string.ply_unsubscribe_amazon_title else R.string.ply_unsubscribe_google_title)
            .setMessage(if (amazon) R.string.ply_unsubscribe_amazon_content else R.string.ply_unsubscribe_google_content)
            .setPositiveButton(if (amazon) R.string.ply_unsubscribe_amazon_button else R.string.ply_unsubscribe_google_button) { dialog, _ ->
                openStoreSubscriptions(context, subscription)
                // openStoreSubscriptions catches its own failures, so the dialog is dismissed
                // either way.
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, which -> x(dialog, which) }
            .show()
    }

    companion object {
        private const val ARG_PLAN = "planVendorId"

        internal val REASONS = listOf(R.id.reason1, R.id.reason2, R.id.reason3, R.id.reason4, R.id.reason5, R.id.reason6, R.id.reason7)

        internal val REASON_TEXTS = listOf(
            R.string.ply_cancel_survey_reason_1, R.string.ply_cancel_survey_reason_2, R.string.ply_cancel_survey_reason_3,
            R.string.ply_cancel_survey_reason_4, R.string.ply_cancel_survey_reason_5, R.string.ply_cancel_survey_reason_6,
            R.string.ply_cancel_survey_reason_7
        )

        fun newInstance(planVendorId: String?) = PLYSubscriptionCancellationFragment().apply {
            arguments = bundleOf(ARG_PLAN to planVendorId)
        }

        /**
         * The user keeps the subscription: the dialog closes.
         */
        @JvmStatic
        fun x(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
