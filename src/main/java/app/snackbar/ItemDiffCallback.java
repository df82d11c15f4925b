package app.snackbar;

import androidx.recyclerview.widget.DiffUtil;

import ch.nzz.vamp.data.model.ContextMenuItem;
import ch.nzz.vamp.data.model.Region;

/**
 * The kind selects which item comparison a list adapter uses: 0 for context menu items, 1 for
 * regions.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    public final int kind;

    public ItemDiffCallback(int i) {
        this.kind = i;
    }

    // Context menu items are the same entry when they name the same URL, regions when they have
    // the same key.
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0:
                return java.util.Objects.equals(((ContextMenuItem) oldItem).getUrl(), ((ContextMenuItem) newItem).getUrl());
            default:
                return java.util.Objects.equals(((Region) oldItem).getKey(), ((Region) newItem).getKey());
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
