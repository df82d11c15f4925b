/*
 * Builds the search row of the side menu from a list item binding whose container is the row root.
 * It wires the row's text field to run a search on the keyboard action and attaches a touch
 * listener to it.
 */
package app.menu.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListItemBinding;

import ch.nzz.vamp.views.customfont.FontEditText;

import gallery.GalleryTouchListener;

/*
* Custom ViewHolder für Suchfunktion.
* */

public final class SearchViewHolder extends RecyclerView.ViewHolder {

  public final ActionListener listener;

  static public final int VIEW_TYPE_SEARCH = 0;

  public SearchViewHolder(ListItemBinding binding, ActionListener listener) {
    super(((LinearLayout) binding.container));
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = listener;
    // The binding's content view is cast to FontEditText, so the layout must supply that type in
    // that slot.
    FontEditText content = (FontEditText)binding.content;
    content.setOnEditorActionListener(new SearchEditorActionListener(this, content));
    content.setOnTouchListener(new GalleryTouchListener(1, content, this));
  }
}
