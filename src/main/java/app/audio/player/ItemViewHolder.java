/*
 * Recycler view holder built from a ScreenContainerBinding. The binding's root constraint layout
 * becomes the item view, and its contentView and extra fields are kept as the image and an overlay
 * view; the casts throw ClassCastException if those fields hold other types.
 */
package app.audio.player;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ScreenContainerBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final View overlay;

    public ItemViewHolder(ScreenContainerBinding binding) {
        super(binding.getConstraintLayout());
        ImageView image = (ImageView) binding.contentView;
        this.image = image;
        this.overlay = (View) binding.extra;
    }
}
