/*
 * Handles the feedback dialog's confirm button in one of two modes fixed at construction. On step
 * one it sends the selected option for tracking and switches the dialog state to step two.
 * Otherwise it sends the title field's text through the view model's submitText.
 */
package app.feedback;

import android.text.Editable;
import android.view.View;

import app.ui.binding.SubscriptionBinding;

import ch.nzz.vamp.views.customfont.FontTextInputEditText;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackSubmitClickListener implements View.OnClickListener {
    /**
     * True for the rating or pick step, false for the free-text step.
     */
    public final boolean isStepOne;
    public final FeedbackDialogFragment fragment;
    public final SubscriptionBinding binding;

    public FeedbackSubmitClickListener(boolean isStepOne, FeedbackDialogFragment fragment, SubscriptionBinding binding) {
        this.isStepOne = isStepOne;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultIndex = FeedbackDialogFragment.DEFAULT_INDEX;
        FeedbackDialogFragment feedbackDialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(feedbackDialogFragment, "this$0");
        SubscriptionBinding subscriptionBinding = this.binding;
        Intrinsics.checkNotNullParameter(subscriptionBinding, "$this_apply");
        if (this.isStepOne) {
            FeedbackViewModel viewModel = feedbackDialogFragment.getViewModel();
            // A null argument makes submitSelectedOption look up the option at the current
            // selectedItemIndex.
            viewModel.submitSelectedOption(null);
            FeedbackViewData feedbackViewData = (FeedbackViewData) viewModel.getViewData().getValue();
            if (feedbackViewData != null) {
                // Mask 504 (0x1F8) sets both step-one flags to false and stepTwoVisible to true,
                // and keeps the other six fields, confirmButtonEnabled and selectedItemIndex
                // included.
                FeedbackViewData updated = FeedbackViewData.copy$default(feedbackViewData, true, false, 0, 504);
                List<String> items = updated.items;
                // selectedItemIndex must lie within items here, or List.get throws
                // IndexOutOfBoundsException.
                if (items != null) {
                    // The selected item is read but not used.
                    String selectedItem = items.get(updated.selectedItemIndex);
                }
                viewModel.getViewData().setValue(updated);
            }
            return;
        }
        FeedbackViewModel viewModel2 = feedbackDialogFragment.getViewModel();
        Editable text = ((FontTextInputEditText) subscriptionBinding.titleField).getText();
        viewModel2.submitText(text != null ? text.toString() : null);
    }
}
