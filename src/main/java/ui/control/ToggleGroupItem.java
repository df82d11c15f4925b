/*
 * A CheckableWidget built with kind 0 by PrimarySwitch and kind 1 by SecondarySwitch from selected
 * and unselected styles. Its toggle() forwards to the owning host's checked-change listener.
 */
package ui.control;

import android.content.Context;

import java.util.List;

import airship.ui.CheckableHost;
import airship.ui.CheckableWidget;
import airship.ui.ProgressRunnable;
import app.view.binding.FlowListenerAdapter;
import listeners.CheckedChangeHandler;

public final class ToggleGroupItem extends CheckableWidget {

    @Override public void toggle() {

        // For kinds 0 and 1, checked is not changed here; the listener is told !checked, the
        // requested state. Any other kind toggles through super and then reports the resulting
        // checked value. A null listener just skips the callback. The owner must match the type
        // that its kind casts to.
        switch (kind) {
            case 0:
                ProgressRunnable l = ((PrimarySwitch) owner).getCheckedChangeListener();
                if (l != null) ((CheckedChangeHandler) l).onCheckedChanged(!checked);
                break;
            case 1:
                ProgressRunnable l1 = ((SecondarySwitch) owner).getCheckedChangeListener();
                if (l1 != null) ((CheckedChangeHandler) l1).onCheckedChanged(!checked);
                break;
            default:
                super.toggle();
                ProgressRunnable l2 = ((BaseNavAction) owner).getCheckedChangeListener();
                if (l2 != null) ((CheckedChangeHandler) l2).onCheckedChanged(checked);
                break;
        }
    }

    public final CheckableHost owner;

    public final int kind;

    public ToggleGroupItem(CheckableHost owner, Context context, List selected, List unselected, FlowListenerAdapter onSelectionChange, FlowListenerAdapter onDeselectionHandler, int kind) {

        super(context, selected, unselected, onSelectionChange, onDeselectionHandler, null, null, null);

        this.kind = kind;
        this.owner = owner;
    }
}
