/*
 * Handles the IME done action in the feedback dialog's text field. On action id 6 it reads the
 * binding's title field, passes its text to the fragment's view model through submitText and
 * consumes the event. Any other action returns false, so the default editor handling still runs.
 */
package app.feedback;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import app.ui.binding.SubscriptionBinding;

import ch.nzz.vamp.views.customfont.FontTextInputEditText;

public final class FeedbackEditorActionListener implements TextView.OnEditorActionListener {
    public final FeedbackDialogFragment fragment;
    public final SubscriptionBinding binding;

    public FeedbackEditorActionListener(FeedbackDialogFragment fragment, SubscriptionBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is the IME "done" action.
        if (i != 6) {
            return false;
        }
        int defaultIndex = FeedbackDialogFragment.DEFAULT_INDEX;
        FeedbackViewModel viewModel = this.fragment.getViewModel();
        Editable text = ((FontTextInputEditText) this.binding.titleField).getText();
        // A field without an Editable passes null, which submitText then tracks as an empty
        // string.
        viewModel.submitText(text != null ? text.toString() : null);
        return true;
    }
}
