/*
 * Binds a checkable layout model to concrete widgets. Construction installs a ViewStateBinder of
 * kind 2 as the model's visibility target. createCheckable builds a ToggleGroupItem from the item
 * lists and styles of the style's two bindings, and createSwitch builds a SwitchCompatView. Every
 * collaborator made here is given kind 2.
 */
package ui.control;

import android.content.Context;
import android.view.View;

import airship.ui.CheckableHost;
import airship.ui.CheckableWidget;

import app.flow.jobs.CheckableModel;
import app.view.binding.ClickListener;
import app.view.binding.FlowListenerAdapter;
import app.view.binding.SwitchSpec;
import app.work.model.ReviewManagerHolder;

import com.google.android.gms.internal.measurement.k3_2;

import java.util.List;

/**
 * A checkable input of an in-app layout whose widget keeps its own checked state (kind 2 of
 * ToggleGroupItem and SwitchCompatView) and reports each change.
 */
public final class BaseNavAction extends CheckableHost {
    public BaseNavAction(Context context, CheckableModel model) {
        super(context, model);
        // Assigned after super(context, model) returns, so while the host constructor runs the
        // model still has its earlier target.
        model.visibilityTarget = new ViewStateBinder(this, 2);
    }

    @Override
    public CheckableWidget createCheckable(ClickListener style) {
        k3_2 bindings = style.bindings;
        // Both bindings, and their items and style fields, are cast unchecked; other types fail
        // here or below with ClassCastException.
        ReviewManagerHolder checked = (ReviewManagerHolder) bindings.b;
        ReviewManagerHolder unchecked = (ReviewManagerHolder) bindings.c;
        return new ToggleGroupItem(this, getContext(), (List) checked.items, (List) unchecked.items,
                (FlowListenerAdapter) checked.style, (FlowListenerAdapter) unchecked.style, 2);
    }

    @Override
    public SwitchCompatView createSwitch(SwitchSpec spec) {
        return new SwitchCompatView(this, getContext(), 2);
    }
}
