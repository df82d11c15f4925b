/*
 * Routes a click to one of three static FontSizeSelector handlers, each given the selector stored
 * at construction. Kind 0 goes to the first option and kind 1 to the second.
 */
package app.snackbar;

import android.view.View;

import ch.nzz.vamp.views.FontSizeSelector;

public final class FontSizeClickListener implements View.OnClickListener {
    public final int kind;
    public final FontSizeSelector selector;

    public FontSizeClickListener(FontSizeSelector fontSizeSelector, int i) {
        this.kind = i;
        this.selector = fontSizeSelector;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        FontSizeSelector fontSizeSelector = this.selector;
        switch (i) {
            case 0:
                FontSizeSelector.onFirstOptionClick(fontSizeSelector);
                return;
            case 1:
                FontSizeSelector.onSecondOptionClick(fontSizeSelector);
                return;
            default:
                // Any other kind, such as 2 or -1, selects the third option.
                FontSizeSelector.onThirdOptionClick(fontSizeSelector);
                return;
        }
    }
}
