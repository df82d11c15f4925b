/*
 * Holds the views of a FrameLayout-rooted layout: one image, seven text views and a nested
 * ToolbarBinding, all set once in the constructor. The same fields can be reached under two sets
 * of names. For example, getBookmarks returns captionText and getUsername returns summaryText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import ch.nzz.vamp.views.customfont.FontTextView;

public final class ProfileBinding implements ViewBinding {

    public final FrameLayout rootLayout;
  /**
   * This is a nested binding, not a View; getRoot returns only the outer FrameLayout.
   */
  public final ToolbarBinding footer;
  public final ImageView imageView;
  public final FontTextView captionText;
  public final FontTextView titleText;
  public final FontTextView dateText;
  public final FontTextView tagText;
  public final FontTextView authorText;
  public final FontTextView summaryText;

  /**
   * The argument order differs from the field order: caption comes before image, and footer comes
   * last. Swapping two FontTextView arguments still compiles but mislabels every getter that reads
   * them.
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

    // The profile menu (ProfileDialog) binds the same nine views under its own names, in
    // constructor order.
    public FrameLayout getRootContainer() { return rootLayout; }
    public FontTextView getBookmarks() { return captionText; }
    public ImageView getClose() { return imageView; }
    public FontTextView getLogout() { return titleText; }
    public FontTextView getRecently() { return dateText; }
    public FontTextView getRecommendation() { return tagText; }
    public FontTextView getSettings() { return authorText; }
    public FontTextView getUsername() { return summaryText; }
    public ToolbarBinding getSubscription() { return footer; }
}
