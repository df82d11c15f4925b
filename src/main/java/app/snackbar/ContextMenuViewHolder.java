/*
 * Holds one context menu row rooted at the binding's ConstraintLayout. It keeps the adapter so
 * binding can read its currentUrl, and attaches a ClickDispatcher of kind 11 built from that
 * adapter and this holder.
 */
package app.snackbar;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ClickDispatcher;
import app.ui.binding.DrawerBinding;

public final class ContextMenuViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final ContextMenuAdapter adapter;
    public final DrawerBinding binding;

    public ContextMenuViewHolder(ContextMenuAdapter contextMenuAdapter, DrawerBinding drawerBinding) {
        super(drawerBinding.getConstraintLayout());
        this.adapter = contextMenuAdapter;
        this.binding = drawerBinding;
        drawerBinding.getConstraintLayout().setOnClickListener(new ClickDispatcher(11, contextMenuAdapter, this));
    }
}
