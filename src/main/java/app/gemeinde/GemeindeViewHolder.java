/*
 * Keeps a municipality row's binding and gives its root to RecyclerView as itemView, so the
 * adapter reaches the title and icons without repeated lookups.
 */
package app.gemeinde;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AudioSettingsBinding;

public final class GemeindeViewHolder extends RecyclerView.ViewHolder {
    public final AudioSettingsBinding binding;

    public GemeindeViewHolder(AudioSettingsBinding audioSettingsBinding) {
        super(audioSettingsBinding.getRoot());
        this.binding = audioSettingsBinding;
    }
}
