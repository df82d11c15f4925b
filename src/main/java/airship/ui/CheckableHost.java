/*
 * Wraps one checkable view made by the subclass's factory methods and fills itself with it. The
 * model's toggle type picks the factory, and the model's style is cast to the matching spec, so a
 * style that does not suit the type makes construction throw. The factories run inside this
 * constructor, before any subclass field initializers. The listener is only stored here for others
 * to read back.
 */
package airship.ui;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.flow.jobs.CheckableModel;
import app.view.binding.ClickListener;
import app.view.binding.SwitchSpec;

import com.urbanairship.android.layout.property.ToggleType;

/**
 * Shows a checkable input of an in-app layout: a switch or a checkbox, as its model says. The
 * user's check requests go to the listener set here.
 */
public abstract class CheckableHost extends FrameLayout {
    public final CheckableModel model;
    public final CheckableViewHolder checkableView;
    private ProgressRunnable checkedChangeListener;

    public CheckableHost(Context context, CheckableModel model) {
        super(context);
        this.model = model;
        // View type 0 is the checkbox, 1 the switch.
        checkableView = model.toggleType == ToggleType.SWITCH
                ? new CheckableViewHolder(createSwitch((SwitchSpec) model.style), 1)
                : new CheckableViewHolder(createCheckable((ClickListener) model.style), 0);
        // The checkable view fills the whole host.
        addView(checkableView.view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract CheckableWidget createCheckable(ClickListener style);

    public abstract SwitchCompat createSwitch(SwitchSpec spec);

    public ProgressRunnable getCheckedChangeListener() {
        return checkedChangeListener;
    }

    public void setCheckedChangeListener(ProgressRunnable listener) {
        checkedChangeListener = listener;
    }
}
