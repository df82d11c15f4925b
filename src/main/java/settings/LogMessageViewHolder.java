/*
 * Row holder for log-message rows: it keeps the binding and uses the binding's text view as the
 * row's root view.
 */
package settings;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LogItemBinding;

public final class LogMessageViewHolder extends RecyclerView.ViewHolder {
    public final LogItemBinding binding;

    public LogMessageViewHolder(LogItemBinding binding) {
        super(binding.textView);
        this.binding = binding;
    }

}
