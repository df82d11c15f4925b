/*
 * Runs a search when the keyboard's search action fires in the menu's search field, handing the
 * field's current text to the holder's listener cast to HomeFragment.
 */
package app.menu.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import ch.nzz.vamp.home.HomeFragment;
import ch.nzz.vamp.views.customfont.FontEditText;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

  public final SearchViewHolder owner;
  public final FontEditText editText;

  public SearchEditorActionListener(SearchViewHolder owner, FontEditText editText) {
    this.owner = owner;
    this.editText = editText;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    SearchViewHolder owner = this.owner;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
    FontEditText editText = this.editText;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText, "$this_apply");
    boolean result = false;
    // Action id 3 is EditorInfo.IME_ACTION_SEARCH. Returning true consumes it, while any other
    // action returns false and leaves it to default handling.
    if (3 == actionId) {
      // String.valueOf turns a null Editable into the text "null" rather than throwing.
      String query = String.valueOf(editText.getText());
      ((HomeFragment) owner.listener).search(query);

      result = true;
    }
    return result;
  }
}
