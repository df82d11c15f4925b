/*
 * Dismisses the stored SemiDisruptiveOverlayFragment when clicked. Both branches do the same
 * thing, so the kind value has no effect on the result.
 */
package app.snackbar;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final SemiDisruptiveOverlayFragment fragment;

    public FragmentClickListener(SemiDisruptiveOverlayFragment semiDisruptiveOverlayFragment, int i) {
        this.kind = i;
        this.fragment = semiDisruptiveOverlayFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        SemiDisruptiveOverlayFragment semiDisruptiveOverlayFragment = this.fragment;
        switch (i) {
            case 0:
                String str = SemiDisruptiveOverlayFragment.TAG;
                // This acts on the fragment given at construction; the clicked view passed in is
                // never read.
                semiDisruptiveOverlayFragment.dismiss();
                return;
            default:
                String str2 = SemiDisruptiveOverlayFragment.TAG;
                semiDisruptiveOverlayFragment.dismiss();
                return;
        }
    }
}
