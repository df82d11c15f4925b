/*
 * Shows context menu items in a RecyclerView, one row per item, with a label and a
 * visibility-switched mark. Rows are diffed through the shared ItemDiffCallback of kind 0, which
 * treats two items as the same entry when their URLs are equal. Each holder is inflated from
 * context_menu_item and wrapped in a DrawerBinding. ContextMenuViewHolder adds the click handler
 * and gives binding access back to this adapter, so its currentUrl can be read.
 */
package app.snackbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.ui.binding.DrawerBinding;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.ContextMenuItem;
import ch.nzz.vamp.views.customfont.FontTextView;

import androidx.viewbinding.ViewBindings;

public final class ContextMenuAdapter extends ListAdapter {
    /**
     * A single static instance is shared by every adapter of this type; it holds no per-list
     * state.
     */
    public static final ItemDiffCallback diffCallback = new ItemDiffCallback(0);
    /**
     * Fixed at construction and may be null; when null, the substring test is skipped and only the
     * CurrentItem path test can keep a row's mark visible.
     */
    public final String currentUrl;
    public final ItemSelectedListener itemSelectedListener;

    public ContextMenuAdapter(ItemSelectedListener itemSelectedListener, String str) {
        super(diffCallback);
        this.itemSelectedListener = itemSelectedListener;
        this.currentUrl = str;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ContextMenuViewHolder contextMenuViewHolder = (ContextMenuViewHolder) viewHolder;
        Object item = getCurrentList().get(i);
        ContextMenuItem contextMenuItem = (ContextMenuItem) item;
        DrawerBinding binding = contextMenuViewHolder.binding;
        String url = contextMenuItem.getUrl();
        // The checkmark shows only for the entry matching the current page
        int visibility = View.VISIBLE;
        // A null or blank URL always hides the mark. Otherwise the mark stays if currentUrl
        // contains the item URL, case-sensitively: currentUrl "/news/today" keeps an item whose
        // URL is "/news", but not one whose URL is "/News".
        if (url != null && !kotlin.text.StringsKt.isBlank(url)) {
            String adapterUrl = contextMenuViewHolder.adapter.currentUrl;
            if (adapterUrl == null || !kotlin.text.StringsKt.contains(adapterUrl, contextMenuItem.getUrl(), false)) {
                ContextMenuItem.CurrentItem current = contextMenuItem.getCurrent();
                // A missing CurrentItem gives null, which never equals the non-blank URL, so such
                // an item stays visible only through the substring test above.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(current != null ? current.getPath() : null, contextMenuItem.getUrl())) {
                    visibility = View.GONE;
                }
            }
        } else {
            visibility = View.GONE;
        }
        binding.bottomView.setVisibility(visibility);
        FontTextView fontTextView = (FontTextView) binding.mainView;
        // The label falls back from text to name to an empty string, so setText never receives
        // null.
        String str = contextMenuItem.getText();
        if (str == null) {
            str = contextMenuItem.getName();
            if (str == null) {
                str = "";
            }
        }
        fontTextView.setText(str);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false inflates the row without attaching it, because RecyclerView adds the row
        // to the list itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.context_menu_item, viewGroup, false);
        // i2 always holds the ID currently being looked up, so the exception below names the first
        // required view that the layout lacks.
        int i2 = R.id.checkmark;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i2);
        if (imageView != null) {
            i2 = R.id.context_menu_name;
            FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(inflate, i2);
            if (fontTextView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                i2 = R.id.selected_item_background;
                View u = ViewBindings.findChildViewById(inflate, i2);
                if (u != null) {
                    i2 = R.id.selected_item_group;
                    Group group = (Group) ViewBindings.findChildViewById(inflate, i2);
                    if (group != null) {
                        DrawerBinding drawerBinding = new DrawerBinding(constraintLayout, imageView, fontTextView, constraintLayout, u, group, 1);
                        return new ContextMenuViewHolder(this, drawerBinding);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
