/*
 * A CheckableHost that builds its checkable child and its switch with kind 1, so both report
 * toggles to this host's checked-change listener. The constructor also registers a ViewStateBinder
 * of kind 1 as the tracker's visibility target.
 */
package ui.control;

import android.content.Context;

import java.util.List;

import airship.ui.CheckableHost;
import app.flow.jobs.SessionExpiredContinuation;
import app.view.binding.ClickListener;
import app.view.binding.FlowListenerAdapter;
import app.view.binding.SwitchSpec;
import app.work.model.ReviewManagerHolder;
import com.google.android.gms.internal.measurement.k3_2;

public final class SecondarySwitch extends CheckableHost {

    @Override public ToggleGroupItem createCheckable(ClickListener style) {

        k3_2 bindings = style.bindings;

        // bindings.b holds the selected style and bindings.c the unselected one; each supplies an
        // item list and a control for ToggleGroupItem.
        ReviewManagerHolder selectedStyle = (ReviewManagerHolder) bindings.b;

        ReviewManagerHolder unselectedStyle = (ReviewManagerHolder) bindings.c;

        List selectedItems = (List) selectedStyle.items, unselectedItems = (List) unselectedStyle.items;

        FlowListenerAdapter selectedControl = (FlowListenerAdapter) selectedStyle.style, unselectedControl = (FlowListenerAdapter) unselectedStyle.style;

        return new ToggleGroupItem(this, getContext(), selectedItems, unselectedItems, selectedControl, unselectedControl, 1);
    }

    @Override public SwitchCompatView createSwitch(SwitchSpec spec) {

        return new SwitchCompatView(this, getContext(), 1);
    }

    public SecondarySwitch(Context context, SessionExpiredContinuation stateTracker) {

        super(context, stateTracker);

        // Set after super() so the binder can show, hide, enable or disable this host on the
        // tracker's behalf.
        stateTracker.visibilityTarget = new ViewStateBinder(this, 1);
    }
}
