/*
 * Click listener for the municipality sheet with two kinds. Kind 0 forwards the tap to the
 * binding's click target, then posts DelayedAction mode 1, which opens the municipality screen.
 * Any other kind syncs the selection into the home view model, then posts mode 0, which removes
 * the fragment. Both kinds give haptic feedback first and post their follow-up on the stored sheet
 * view 200 ms later.
 */
package app.gemeinde;

import municipality.GemeindenFragment;

import android.view.View;

import app.actions.HomeViewModel;
import app.ui.binding.SheetBinding;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SheetClickListener implements View.OnClickListener {
    public final GemeindenFragment fragment;
    public final View view;
    public final int kind;

    public SheetClickListener(GemeindenFragment provider, View view, int kind) {
        this.kind = kind;
        this.fragment = provider;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        List previous;
        View sheetView = this.view;
        GemeindenFragment provider = fragment;
        switch (kind) {
            case 0: {
                int classInit = GemeindenFragment.classInit;
                Intrinsics.checkNotNullParameter(provider, "this$0");
                Intrinsics.checkNotNullParameter(sheetView, "$view");
                // The binding can be null after the fragment's view is gone, and then the forward
                // is skipped.
                SheetBinding binding = provider.binding;
                if (binding != null) {
                    View target = binding.clickTarget;
                    if (target != null) {
                        target.performClick();
                    }
                }
                // This is the clicked view, not the stored sheet view used for posting.
                if (view != null) {
                    view.performHapticFeedback(1);
                }
                sheetView.postDelayed(new DelayedAction(provider, 1), 200L);
                return;
            }
            default: {
                int classInit = GemeindenFragment.classInit;
                Intrinsics.checkNotNullParameter(provider, "this$0");
                Intrinsics.checkNotNullParameter(sheetView, "$view");
                HomeViewModel viewModel = (HomeViewModel) provider.mainViewModel.getValue();
                // A null selection or a null sync state is treated as empty.
                List data = (List) provider.getMunicipalityViewModel().getSelectedGemeinden().getValue();
                previous = EmptyList.INSTANCE;
                if (data == null) {
                    data = previous;
                }
                List synced = (List) viewModel.getSyncState().getValue();
                if (synced != null) {
                    previous = synced;
                }
                // Only push the selection when it differs from the synced one.
                if (data.size() != previous.size()) {
                    // postValue delivers on the main thread later, so observers see the new value
                    // after this click returns.
                    viewModel.getSyncState().postValue(data);
                } else if (!Intrinsics.areEqual(CollectionsKt.toSet(previous), CollectionsKt.toSet(data))) {
                    viewModel.getSyncState().postValue(data);
                }
                if (view != null) {
                    view.performHapticFeedback(1);
                }
                sheetView.postDelayed(new DelayedAction(provider, 0), 200L);
            }
        }
        return;
    }
}
