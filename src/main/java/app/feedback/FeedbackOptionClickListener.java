/*
 * One click listener class serves two kinds of target, chosen by kind. Kind 0 treats the target as
 * a FeedbackDialogFragment and stores the clicked index as the selection in its view model's
 * state. Any other kind treats the target as a RatingView and checks the clicked child. The index
 * is fixed at construction, so each option view needs its own instance.
 */
package app.feedback;

import android.view.View;
import android.widget.Checkable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ui.control.RatingView;

public final class FeedbackOptionClickListener implements View.OnClickListener {
    /**
     * 0 selects the dialog branch in onClick; any other value selects the rating-view branch.
     */
    public final int kind;
    /**
     * Cast in onClick according to kind, so a target that does not match its kind fails with
     * ClassCastException.
     */
    public final Object target;
    public final int index;

    public FeedbackOptionClickListener(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 0;
        boolean z = true;
        int index = this.index;
        int kind = this.kind;
        FeedbackViewData updated = null;
        Object obj = this.target;
        switch (kind) {
            case 0:
                FeedbackDialogFragment feedbackDialogFragment = (FeedbackDialogFragment) obj;
                int defaultIndex = FeedbackDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(feedbackDialogFragment, "this$0");
                FeedbackViewModel viewModel = feedbackDialogFragment.getViewModel();
                FeedbackViewData current = (FeedbackViewData) viewModel.getViewData().getValue();
                if (current != null) {
                    // -1 stands for no selection, so the confirm button is left disabled.
                    if (index == -1) {
                        z = false;
                    }
                    // Mask 223 (0xDF) leaves only bits 0x20 and 0x100 clear, so
                    // confirmButtonEnabled and selectedItemIndex come from z and index, and every
                    // other field, stepTwoVisible included, keeps its old value; for example,
                    // index 2 gives enabled true and index 2.
                    updated = FeedbackViewData.copy$default(current, false, z, index, 223);
                }
                // With no current state this posts null.
                viewModel.getViewData().setValue(updated);
                return;
            default:
                RatingView ratingView = (RatingView) obj;
                int ratingDefaultIndex = RatingView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(ratingView, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                // A view that is not selectable ignores every click.
                if (ratingView.selectable) {
                    Integer num = ratingView.selectedIndex;
                    // Tapping the index that is already selected does nothing, so the listener and
                    // the sink fire only when the selection changes.
                    if (num == null || index != num.intValue()) {
                        ratingView.selectedIndex = Integer.valueOf(index);
                        int childCount = ratingView.getChildCount();
                        while (i < childCount) {
                            View childAt = ratingView.getChildAt(i);
                            Checkable checkable = childAt instanceof Checkable ? (Checkable) childAt : null;
                            if (checkable != null) {
                                // Children are matched by view id, so only the clicked child ends
                                // up checked; children that are not Checkable are skipped.
                                checkable.setChecked(view.getId() == childAt.getId());
                            }
                            i++;
                        }
                        RatingView.OnScoreSelectedListener openUrlAction = ratingView.listener;
                        if (openUrlAction != null) {
                            openUrlAction.onScoreSelected(index);
                        }
                        // The result of tryEmit is not checked.
                        ratingView.sink.tryEmit(Unit.INSTANCE);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
