/*
 * A switch listener that forwards every checked change, with the button and its new state, to the
 * stored callback. The kind is kept on the object but never read when forwarding.
 */
package listeners;

import android.widget.CompoundButton;

import airship.ui.CheckedChangeCallback;

/**
 * Hands a switch's checked changes to a layout's callback (kind 1: a switch of the layout).
 */
public final class CheckedChangeAdapter implements CompoundButton.OnCheckedChangeListener {
    public final CheckedChangeCallback callback;
    public final int kind;

    public CheckedChangeAdapter(CheckedChangeCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        callback.onCheckedChange(buttonView, isChecked);
    }
}
