/*
 * A SwitchCompat whose toggle() is routed by kind to its owner's checked-change listener.
 */
package ui.control;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

import airship.ui.CheckableHost;
import airship.ui.ProgressRunnable;
import listeners.CheckedChangeHandler;

public final class SwitchCompatView extends SwitchCompat {

    @Override public void toggle() {

        // Kinds 0 and 1 skip super.toggle(), so the switch does not flip itself; the listener
        // receives the requested state, the opposite of the current one. Any other kind flips
        // first and then reports the new state. The owner must be the host type that its kind
        // casts to.
        switch (kind) {
            case 0:
                ProgressRunnable l = ((PrimarySwitch) owner).getCheckedChangeListener();
                if (l != null) ((CheckedChangeHandler) l).onCheckedChanged(!isChecked());
                break;
            case 1:
                ProgressRunnable l1 = ((SecondarySwitch) owner).getCheckedChangeListener();
                if (l1 != null) ((CheckedChangeHandler) l1).onCheckedChanged(!isChecked());
                break;
            default:
                super.toggle();
                ProgressRunnable l2 = ((BaseNavAction) owner).getCheckedChangeListener();
                if (l2 != null) ((CheckedChangeHandler) l2).onCheckedChanged(isChecked());
        }
    }

    public final CheckableHost owner;

    public final int kind;

    public SwitchCompatView(CheckableHost owner, Context context, int kind) {

        super(context, null);

        this.kind = kind;
        this.owner = owner;
    }
}
