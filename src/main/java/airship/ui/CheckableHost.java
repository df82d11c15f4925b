package airship.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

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
    public final View checkableView;
    private ProgressRunnable checkedChangeListener;

    public CheckableHost(Context context, CheckableModel model) {
        super(context);
        this.model = model;
        checkableView = model.toggleType == ToggleType.SWITCH
                ? createSwitch((SwitchSpec) model.style)
                : createCheckable((ClickListener) model.style);
        addView(checkableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract CheckableWidget createCheckable(ClickListener style);

    public abstract View createSwitch(SwitchSpec spec);

    public ProgressRunnable getCheckedChangeListener() {
        return checkedChangeListener;
    }

    public void setCheckedChangeListener(ProgressRunnable listener) {
        checkedChangeListener = listener;
    }
}
