/*
 * Expands a bottom sheet dialog as soon as it is shown, with the exact steps chosen by kind. Every
 * branch looks up the dialog's design_bottom_sheet view and sets its BottomSheetBehavior state to
 * 3, the Material library's expanded state. Kinds 1, 2 and any other value also skip the collapsed
 * state, and the default branch also stretches the sheet to its parent's width.
 */
package app.snackbar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import app.feedback.FeedbackDialogFragment;

import ch.azmedien.az_live_baselland.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final Dialog dialog;

    public BottomSheetShowListener(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, int i) {
        this.kind = i;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.kind;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = ContextMenuDialog.DEFAULT_ID;
                BottomSheetBehavior.from(dialog.findViewById(R.id.design_bottom_sheet)).setState(3);
                return;
            case 1:
                int i3 = ProfileDialog.DEFAULT_FLAG;
                // Schedules a fresh layout pass for the sheet before its state changes; if the
                // dialog has no sheet view, this call throws, while kind 2 checks for null first.
                dialog.findViewById(R.id.design_bottom_sheet).requestLayout();
                BottomSheetBehavior v = BottomSheetBehavior.from(dialog.findViewById(R.id.design_bottom_sheet));
                v.setState(3);
                // With collapsed skipped, a sheet dragged down from expanded goes straight to
                // hidden instead of stopping at the collapsed height.
                v.setSkipCollapsed(true);
                return;
            case 2:
                int i4 = RegionSelectionSheet.DEFAULT_INDEX;
                View findViewById = dialog.findViewById(R.id.design_bottom_sheet);
                // This guard covers only the layout request; BottomSheetBehavior.from below still
                // needs the view to exist.
                if (findViewById != null) {
                    findViewById.requestLayout();
                }
                BottomSheetBehavior v2 = BottomSheetBehavior.from(dialog.findViewById(R.id.design_bottom_sheet));
                v2.setState(3);
                v2.setSkipCollapsed(true);
                return;
            default:
                int i5 = FeedbackDialogFragment.DEFAULT_INDEX;
                BottomSheetBehavior v3 = BottomSheetBehavior.from(dialog.findViewById(R.id.design_bottom_sheet));
                v3.setState(3);
                v3.setSkipCollapsed(true);
                View findViewById2 = dialog.findViewById(R.id.design_bottom_sheet);
                // Width -1 is ViewGroup.LayoutParams.MATCH_PARENT, and the params must be set back
                // on the view for the new width to apply.
                ViewGroup.LayoutParams layoutParams = findViewById2.getLayoutParams();
                layoutParams.width = -1;
                findViewById2.setLayoutParams(layoutParams);
                return;
        }
    }
}
