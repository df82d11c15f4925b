/*
 * Shows one C1LogTarget as a CardView: its file name, type and level as text, an enabled switch
 * and a delete button. Each constructor runs init, which inflates the layout, turns on compat
 * padding and wires the switch and the delete button to an OnLogTargetInteractionListener.
 * setLogTarget binds a target and fills the widgets. Each callback passes whatever target is bound
 * at that moment, so a view reused for another target reports the new one.
 */
package com.prirovan.connector.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.prirovan.connector.sdk.R;
import com.prirovan.connector.sdk.model.C1LogTarget;

public class LogTargetView extends CardView {
    private TextView name;
    private Switch enabledSwitch;
    private ImageButton deleteButton;
    private TextView type;
    private TextView level;

    private C1LogTarget logTarget;

    private OnLogTargetInteractionListener interactionListener;

    public LogTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public LogTargetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LogTargetView(Context context) {
        super(context, null);
        init(context);
    }

    private void bindView(View rootView) {
        deleteButton = (ImageButton) rootView.findViewById(R.id.log_target_delete);
        name = (TextView) rootView.findViewById(R.id.log_target_name);
        enabledSwitch = (Switch) rootView.findViewById(R.id.log_target_switch);
        type = (TextView) rootView.findViewById(R.id.log_target_type_value);
        level = (TextView) rootView.findViewById(R.id.log_target_level_value);

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interactionListener != null) {
                    // If this is clicked before setLogTarget, the listener receives a null target.
                    interactionListener.onLogTargetDeleteClicked(logTarget);
                }
            }
        });


        enabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (interactionListener != null) {
                    // setChecked in setLogTarget also fires this when the state changes. Because
                    // the target is assigned first, the callback carries the new target with its
                    // own enabled value.
                    interactionListener.onLogTargetEnabledChanged(logTarget, isChecked);
                }
            }
        });
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_log_target, this, true);
        // Compat padding reserves room inside the card for its shadow, so the padding comes out
        // the same across API levels.
        setUseCompatPadding(true);
        bindView(rootView);
    }

    public void setInteractionListener(OnLogTargetInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setLogTarget(C1LogTarget logTarget) {
        this.logTarget = logTarget;

        name.setText(logTarget.getFileName());
        enabledSwitch.setChecked(logTarget.isEnabled());
        // getType and getLevel must not return null. Their getStringRes values are passed to
        // setText(int) as string resource ids.
        type.setText(logTarget.getType().getStringRes());
        level.setText(logTarget.getLevel().getStringRes());
    }

    public interface OnLogTargetInteractionListener {
        void onLogTargetEnabledChanged(C1LogTarget target, boolean isEnabled);

        void onLogTargetDeleteClicked(C1LogTarget target);
    }
}
