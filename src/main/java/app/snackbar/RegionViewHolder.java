/*
 * Holds one region row rooted at the binding's LinearLayout. It keeps the adapter so binding can
 * read selectedRegion, and attaches a ClickDispatcher of kind 12 built from the adapter and this
 * holder.
 */
package app.snackbar;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ClickDispatcher;
import app.ui.binding.ScreenContainerBinding;

public final class RegionViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final RegionAdapter adapter;
    public final ScreenContainerBinding binding;

    public RegionViewHolder(RegionAdapter regionAdapter, ScreenContainerBinding screenContainerBinding) {
        super(screenContainerBinding.getLinearLayout());
        this.adapter = regionAdapter;
        this.binding = screenContainerBinding;
        screenContainerBinding.getLinearLayout().setOnClickListener(new ClickDispatcher(12, regionAdapter, this));
    }
}
