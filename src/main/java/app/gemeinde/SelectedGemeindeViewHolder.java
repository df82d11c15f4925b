/*
 * Keeps a selected-municipality row's binding and gives its constraint-layout root to RecyclerView
 * as itemView, so the adapter sets name and image directly.
 */
package app.gemeinde;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ScreenContainerBinding;

public final class SelectedGemeindeViewHolder extends RecyclerView.ViewHolder {
    public final ScreenContainerBinding binding;

    public SelectedGemeindeViewHolder(ScreenContainerBinding screenContainerBinding) {
        super(screenContainerBinding.getConstraintLayout());
        this.binding = screenContainerBinding;
    }
}
