package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import binding.BindingHolder;
import ch.nzz.vamp.views.customfont.FontTextView;

/**
 * Holds the views of a layout rooted at a FrameLayout. The footer is a nested binding, not a view.
 */
public final class ProfileBinding implements BindingHolder {

    public final FrameLayout rootLayout;
  public final ToolbarBinding footer;
  public final ImageView imageView;
  public final FontTextView captionText;
  public final FontTextView titleText;
  public final FontTextView dateText;
  public final FontTextView tagText;
  public final FontTextView authorText;
  public final FontTextView summaryText;

  /**
   * Parameter order differs from field order, with the caption first and the footer last, so check
   * call sites when adding a view.
   */
  public ProfileBinding(FrameLayout rootView, FontTextView captionText, ImageView imageView,
      FontTextView titleText, FontTextView dateText, FontTextView tagText,
      FontTextView authorText, FontTextView summaryText, ToolbarBinding footer) {
    this.rootLayout = rootView;
    this.footer = footer;
    this.imageView = imageView;
    this.captionText = captionText;
    this.titleText = titleText;
    this.dateText = dateText;
    this.tagText = tagText;
    this.authorText = authorText;
    this.summaryText = summaryText;
  }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
