package app.feedback;

import android.view.View;
import android.widget.Checkable;

import ej.x_2;

import engine.EngineJob;

import listeners.FlowListenerAdapter;

import rating.OpenUrlAction;
import rating.RatingView;

import va.h_2;

/**
 * One listener for two targets: kind 0 selects an option in the feedback dialog, any other kind
 * selects a rating in a RatingView.
 */
public final class FeedbackOptionClickListener implements View.OnClickListener {
    public final int kind;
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
                h_2.o(feedbackDialogFragment, "this$0");
                FeedbackViewModel viewModel = feedbackDialogFragment.getViewModel();
                FeedbackViewData current = (FeedbackViewData) viewModel.getViewData().d();
                if (current != null) {
                    // Index -1 means nothing is selected, so the confirm button stays disabled.
                    if (index == -1) {
                        z = false;
                    }
                    // Mask 223 keeps all fields except stepTwoVisible (forced false),
                    // confirmButtonEnabled and selectedItemIndex.
                    updated = FeedbackViewData.copy$default(current, false, z, index, 223);
                }
                // Posts null when there is no current data.
                viewModel.getViewData().k(updated);
                return;
            default:
                RatingView ratingView = (RatingView) obj;
                int ratingDefaultIndex = RatingView.DEFAULT_INDEX;
                h_2.o(ratingView, "this$0");
                h_2.o(view, "v");
                if (ratingView.selectable) {
                    Integer num = ratingView.selectedIndex;
                    // Tapping the already selected rating does nothing, so listeners see each
                    // change once.
                    if (num == null || index != num.intValue()) {
                        ratingView.selectedIndex = Integer.valueOf(index);
                        int childCount = ratingView.getChildCount();
                        while (i < childCount) {
                            View childAt = ratingView.getChildAt(i);
                            Checkable checkable = childAt instanceof Checkable ? (Checkable) childAt : null;
                            if (checkable != null) {
                                // Only the tapped child is checked; children sharing its id would
                                // also be checked.
                                checkable.setChecked(view.getId() == childAt.getId());
                            }
                            i++;
                        }
                        OpenUrlAction openUrlAction = ratingView.listener;
                        if (openUrlAction != null) {
                            ((EngineJob) ((FlowListenerAdapter) openUrlAction).engine).emit(Integer.valueOf(index));
                        }
                        ratingView.sink.emit(x_2.a);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
