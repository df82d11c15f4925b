/*
 * Wraps a checkable view and attaches a checked-change callback to it. The value of viewType
 * decides how the view is treated: 0 casts it to CheckableWidget and wraps the callback in a
 * ResponseHandler, and any other value casts it to SwitchCompat and wraps the callback in a
 * CheckedChangeAdapter. A null callback clears the view's listener instead of wrapping anything.
 */
package airship.ui;

import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

import handlers.ResponseHandler;
import listeners.CheckedChangeAdapter;

public final class CheckableViewHolder extends ConsumeClickListener {

    public final int viewType;

    public CheckableViewHolder(final Button view, final int viewType) {
        super(view);
        this.viewType = viewType;
    }

    @Override
    public final void bindListener(final CheckedChangeCallback listener) {
        // Only 0 selects the checkbox path, so any unrecognised viewType is cast to SwitchCompat.
        switch (viewType) {
            case 0:
                bindCheckBoxListener(listener);
                break;
            default:
                bindToggleListener(listener);
                break;
        }
    }

    private void bindCheckBoxListener(final CheckedChangeCallback listener) {
        final CheckableWidget checkbox = (CheckableWidget) this.view;
        checkbox.setOnCheckedChangeListener(listener != null ? new ResponseHandler(listener, 7) : null);
    }

    private void bindToggleListener(final CheckedChangeCallback listener) {
        final SwitchCompat v = (SwitchCompat) this.view;
        final CheckedChangeAdapter l2 = listener != null ? new CheckedChangeAdapter(listener, 1) : null;
        v.setOnCheckedChangeListener(l2);
    }
}
