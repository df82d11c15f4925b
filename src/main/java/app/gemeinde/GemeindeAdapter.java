/*
 * RecyclerView adapter for the full municipality list, where each row shows a name and either a
 * selection indicator or an add icon. The owner assigns items and selectedItems directly.
 * onBindViewHolder matches each row's id against the selection to choose the icon, and hides the
 * add icon when the selection is full. onCreateViewHolder inflates the row, builds its binding by
 * hand, and attaches a click dispatcher that gets the holder and this adapter.
 */
package app.gemeinde;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.Municipalities;
import ch.nzz.vamp.views.customfont.FontTextView;

import java.util.List;

import app.actions.ClickDispatcher;
import app.ui.binding.AudioSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class GemeindeAdapter extends RecyclerView.Adapter {
    public final FragmentHolder host;
    /**
     * A null list renders zero rows. Assigning this field does not notify the RecyclerView, so the
     * caller must trigger a refresh.
     */
    public List items;
    /**
     * Matched against items by id, not by equals; a null selection counts as nothing selected.
     */
    public List selectedItems;

    public GemeindeAdapter(FragmentHolder holder) {
        this.host = holder;
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GemeindeViewHolder holder = (GemeindeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        List list = this.items;
        if (list != null) {
            Municipalities.GemeindeItem item = (Municipalities.GemeindeItem) list.get(position);
            holder.binding.titleView.setText(item.getName());
            Object selected = null;
            List selection = this.selectedItems;
            if (selection != null) {
                // The first id match wins, so duplicate entries in the selection do not change the
                // result.
                for (Object next : selection) {
                    if (Intrinsics.areEqual(((Municipalities.GemeindeItem) next).getId(), item.getId())) {
                        selected = next;
                        break;
                    }
                }
            }
            // Visibility value for the add icon: 0 is View.VISIBLE, and the 4 set below is
            // View.INVISIBLE, which keeps the row's layout space.
            int i = 0;
            // Selected rows show extraView and hide contentView, the add icon.
            if (selected != null) {
                ((ImageView) holder.binding.extraView).setVisibility(View.VISIBLE);
                ((ImageView) holder.binding.contentView).setVisibility(View.INVISIBLE);
            } else {
                int selectedCount;
                ((ImageView) holder.binding.extraView).setVisibility(View.INVISIBLE);
                ImageView addIcon = (ImageView) holder.binding.contentView;
                List current = this.selectedItems;
                if (current != null) {
                    selectedCount = current.size();
                } else {
                    selectedCount = 0;
                }
                // The add icon is hidden once eight municipalities are selected.
                if (selectedCount >= 8) {
                    // For example, with 8 or more selected an unselected row loses its add icon;
                    // with 7 selected it keeps it.
                    i = 4;
                }
                addIcon.setVisibility(i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater ctx = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = ctx.inflate(R.layout.item_gemeinde, viewGroup, false);
        // missingId records which lookup is running, so the error below names the first child that
        // is absent.
        int missingId = R.id.add_icon;
        ImageView addIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.add_icon);
        if (addIcon != null) {
            missingId = R.id.selection_indicator;
            ImageView selectionIndicator = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.selection_indicator);
            if (selectionIndicator != null) {
                missingId = com.comscore.R.id.title;
                FontTextView title = (FontTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.comscore.R.id.title);
                if (title != null) {
                    // Binding arguments are root, add icon, selection indicator and title, in that
                    // order.
                    RecyclerView.ViewHolder viewHolder = new GemeindeViewHolder(new AudioSettingsBinding((ConstraintLayout) view, addIcon, selectionIndicator, title));
                    viewHolder.itemView.setOnClickListener(new ClickDispatcher(1, viewHolder, this));
                    return viewHolder;
                }
            }
        }
        // Reached only when a required child is absent from the inflated layout; it fails fast
        // with that child's resource name.
        String string = view.getResources().getResourceName(missingId);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(string));
        throw nullPointerException;
    }
}
