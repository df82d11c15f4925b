package app.gemeinde;

import android.view.View;

import app.actions.MainViewModel;
import app.ui.binding.SheetBinding;

import collections.CollectionsKt;
import collections.EmptyList;

import java.util.List;

import runtime.Intrinsics;

/**
 * Click handler whose kind selects the action: 0 forwards the click to the sheet's target, any
 * other value syncs the selection; both then close after a delay.
 */
public final class SheetClickListener implements View.OnClickListener {
    public final ActivityProvider fragment;
    public final View view;
    public final int kind;

    public SheetClickListener(ActivityProvider provider, View view, int kind) {
        this.kind = kind;
        this.fragment = provider;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        List previous;
        View sheetView = this.view;
        ActivityProvider provider = fragment;
        switch (kind) {
            case 0: {
                int classInit = ActivityProvider.classInit;
                Intrinsics.checkNotNullParameter(provider, "this$0");
                Intrinsics.checkNotNullParameter(sheetView, "$view");
                SheetBinding binding = provider.binding;
                if (binding != null) {
                    View target = binding.clickTarget;
                    if (target != null) {
                        target.performClick();
                    }
                }
                if (view != null) {
                    // Haptic feedback runs only when the clicked view is passed in.
                    view.performHapticFeedback(1);
                }
                // The 200 ms delay lets the forwarded click and feedback be seen before the
                // delayed step runs.
                sheetView.postDelayed(new DelayedAction(provider, 1), 200L);
                return;
            }
            default: {
                int classInit = ActivityProvider.classInit;
                Intrinsics.checkNotNullParameter(provider, "this$0");
                Intrinsics.checkNotNullParameter(sheetView, "$view");
                MainViewModel viewModel = (MainViewModel) provider.mainViewModel.getValue();
                List data = (List) provider.getMunicipalityViewModel().getSelected().d();
                // A missing selection or synced state is treated as an empty list, so the size
                // check below never sees null.
                previous = EmptyList.INSTANCE;
                if (data == null) {
                    data = previous;
                }
                List synced = (List) viewModel.getSyncState().d();
                if (synced != null) {
                    previous = synced;
                }
                // Only push the selection when it differs from the synced one.
                if (data.size() != previous.size()) {
                    viewModel.getSyncState().k(data);
                } else if (!Intrinsics.areEqual(CollectionsKt.toSet(previous), CollectionsKt.toSet(data))) {
                    viewModel.getSyncState().k(data);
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
