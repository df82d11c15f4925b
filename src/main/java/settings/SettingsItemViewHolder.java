/*
 * Row holder for plain settings rows: it keeps the ToolbarBinding and uses the binding's
 * ConstraintLayout root as the row view.
 */
package settings;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ToolbarBinding;

public final class SettingsItemViewHolder extends RecyclerView.ViewHolder {
    public final ToolbarBinding binding;

    public SettingsItemViewHolder(ToolbarBinding binding) {
        super(binding.getConstraintLayout());
        this.binding = binding;
    }

}
