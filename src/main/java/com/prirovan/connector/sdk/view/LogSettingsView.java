/*
 * Provides a FrameLayout form for log settings: an enabled switch, number fields for the maximum
 * log file count and the maximum age in days, and a reset button. init inflates and binds the
 * views and attaches listeners that forward each change to an OnLogSettingsInteractionListener
 * when one is set. setLogSettings fills the widgets from a C1LogSettings. The view keeps that
 * model but never writes edits back to it, so only the listener hears about changes.
 */
package com.prirovan.connector.sdk.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.prirovan.connector.sdk.R;
import com.prirovan.connector.sdk.model.C1LogSettings;

public class LogSettingsView extends FrameLayout {
    /**
     * May be null. Every callback checks it at event time, so events before setInteractionListener
     * are dropped.
     */
    private OnLogSettingsInteractionListener interactionListener;

    private EditText maxLogCount;
    private EditText maxLogAge;
    private Switch enabledSwitch;
    private Button resetButton;

    private C1LogSettings logSettings;

    public LogSettingsView(Context context) {
        super(context);
        init(context);
    }

    public LogSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LogSettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void bindView(View rootView) {
        resetButton = rootView.findViewById(R.id.log_settings_reset);

        enabledSwitch = rootView.findViewById(R.id.log_settings_switch);

        maxLogCount = rootView.findViewById(R.id.log_settings_file_count_number);

        maxLogAge = rootView.findViewById(R.id.log_settings_file_age_number);


        // The view does not change its own widgets here; the fields only change when
        // setLogSettings is called again.
        resetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interactionListener != null) {
                    interactionListener.onResetLogSettingsClicked();
                }
            }
        });

        // setChecked in setLogSettings also fires this when the state actually changes, so the
        // listener hears back values it has just supplied.
        enabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (interactionListener != null) {
                    interactionListener.onLogSettingsEnabledChanged(isChecked);
                }
            }
        });

        // afterTextChanged runs after each keystroke and after setText, so typing "30" reports 3
        // and then 30, and clearing the field reports 0.
        maxLogCount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (interactionListener != null) {
                    interactionListener.onLogFilesCountChanged(convertToPositiveInt(editable));
                }
            }
        });

        maxLogAge.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (interactionListener != null) {
                    interactionListener.onLogFilesAgeDaysChanged(convertToPositiveInt(editable));
                }
            }
        });
    }

    /**
     * Empty text maps to 0; a value above Integer.MAX_VALUE, which the number field lets through,
     * maps to Integer.MAX_VALUE (0 would remove every log), and sign is not enforced.
     */
    private int convertToPositiveInt(Editable editable) {
        try {
            return TextUtils.isEmpty(editable) ? 0 : Integer.parseInt(editable.toString());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_log_settings, this, true);

        bindView(rootView);
    }

    public void setInteractionListener(OnLogSettingsInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * logSettings must not be null. With a listener set, this call triggers onLogFilesCountChanged
     * and onLogFilesAgeDaysChanged through setText, and onLogSettingsEnabledChanged if the switch
     * state changes.
     */
    public void setLogSettings(C1LogSettings logSettings) {
        this.logSettings = logSettings;

        enabledSwitch.setChecked(logSettings.isEnabled());
        maxLogCount.setText(String.valueOf(logSettings.getMaximumLogFileCount()));
        maxLogAge.setText(String.valueOf(logSettings.getMaximumLogFileAgeDays()));
    }

    public interface OnLogSettingsInteractionListener {
        void onLogSettingsEnabledChanged(boolean isEnabled);

        void onLogFilesCountChanged(int count);

        void onLogFilesAgeDaysChanged(int days);

        void onResetLogSettingsClicked();
    }

    /**
     * A no-op TextWatcher, so the anonymous subclasses above override only afterTextChanged. The
     * class is public but its constructor is private, so only code inside LogSettingsView can
     * create one, and each instance holds a reference to its enclosing view.
     */
    public class SimpleTextWatcher implements TextWatcher {
        private SimpleTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
