/*
 * Shows regions in a RecyclerView and highlights the row equal to selectedRegion. Rows are diffed
 * through the shared ItemDiffCallback of kind 1, which matches regions by key, and each holder is
 * inflated from region_item. RegionViewHolder attaches the click handler and keeps this adapter so
 * bind can read the selection. selectedRegion is mutable but is read only during bind, so after
 * changing it the rows must be rebound for the highlight to move.
 */
package app.snackbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.ui.binding.ScreenContainerBinding;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.Region;
import ch.nzz.vamp.views.customfont.FontTextView;

import androidx.viewbinding.ViewBindings;

public final class RegionAdapter extends ListAdapter {
    public static final ItemDiffCallback diffCallback = new ItemDiffCallback(1);
    public final RegionSelectionListener selectionListener;
    /**
     * May be null; a null selection equals no non-null region, so no row is highlighted.
     */
    public Region selectedRegion;

    public RegionAdapter(RegionSelectionListener selectionListener, Region region) {
        super(diffCallback);
        this.selectionListener = selectionListener;
        this.selectedRegion = region;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RegionViewHolder regionViewHolder = (RegionViewHolder) viewHolder;
        Object item = getCurrentList().get(i);
        Region region = (Region) item;
        ScreenContainerBinding binding = regionViewHolder.binding;
        FontTextView fontTextView = (FontTextView) binding.extra;
        String name = region.getName();
        if (name == null) {
            name = "";
        }
        fontTextView.setText(name);
        // Intrinsics.areEqual uses Region.equals, so an equal copy of the selected region is
        // highlighted, not only the same instance.
        if (kotlin.jvm.internal.Intrinsics.areEqual(regionViewHolder.adapter.selectedRegion, region)) {
            View view = binding.getLinearLayout();
            Context context = binding.getLinearLayout().getContext();
            Object unused = app.content.GlobalConstants.SHARED;
            view.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.region_item_background_selected));
        } else {
            // Clearing the background is required because holders are recycled; without it, a row
            // reused from the selected one would keep the highlight.
            binding.getLinearLayout().setBackground(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.region_item, viewGroup, false);
        int i2 = R.id.region_view_name;
        FontTextView fontTextView = (FontTextView) ViewBindings.findChildViewById(inflate, i2);
        if (fontTextView != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            ScreenContainerBinding screenContainerBinding = new ScreenContainerBinding(linearLayout, linearLayout, fontTextView, 7);
            return new RegionViewHolder(this, screenContainerBinding);
        }
        // Thrown when region_item lacks region_view_name; the message gives that ID's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
