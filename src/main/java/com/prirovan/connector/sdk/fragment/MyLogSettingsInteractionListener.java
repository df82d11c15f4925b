/*
 * Applies edits from the log settings view directly to the shared C1LogSettings object. A reset
 * request first asks for confirmation in a dialog built with i_2, and that dialog's click listener
 * resets the settings and reloads the adapter. The age, count and enabled changes only write to
 * the settings and never touch the adapter.
 */
package com.prirovan.connector.sdk.fragment;

import android.content.Context;
import android.content.DialogInterface;

import com.prirovan.connector.sdk.R;
import com.prirovan.connector.sdk.adapter.LogSettingsAdapter;
import com.prirovan.connector.sdk.model.C1LogSettings;
import com.prirovan.connector.sdk.view.LogSettingsView;

import f.f_2;
import f.i_2;

/**
 * Simple implementation that handles log settings interaction events.
 */
class MyLogSettingsInteractionListener implements LogSettingsView.OnLogSettingsInteractionListener {

    private Context context;
    private C1LogSettings logSettings;
    private LogSettingsAdapter adapter;

    public MyLogSettingsInteractionListener(Context context, C1LogSettings logSettings, LogSettingsAdapter adapter) {
        this.context = context;
        this.logSettings = logSettings;
        this.adapter = adapter;
    }

    /**
     * Returns a new listener on each call. On the positive button it resets logSettings in place
     * and then hands the same object to adapter.init, so the reset has to come first for init to
     * receive the default values. The negative button cancels the dialog, and any other button
     * value is ignored.
     */
    private DialogInterface.OnClickListener getResetSettingsDialogListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        logSettings.reset();
                        adapter.init(logSettings);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.cancel();
                        break;
                }
            }
        };
    }

    /**
     * These three handlers pass their value to logSettings unchanged, with no range or sign check
     * here.
     */
    @Override
    public void onLogFilesAgeDaysChanged(int maximumLogFileAgeDays) {
        logSettings.setMaximumLogFileAgeDays(maximumLogFileAgeDays);
    }

    @Override
    public void onLogFilesCountChanged(int maximumLogFileCount) {
        logSettings.setMaximumLogFileCount(maximumLogFileCount);
    }

    @Override
    public void onLogSettingsEnabledChanged(boolean enabled) {
        logSettings.setEnabled(enabled);
    }

    @Override
    public void onResetLogSettingsClicked() {
        // Both buttons get separate listener instances, but they act on the same logSettings and
        // adapter, so which instance fires makes no difference.
        i_2 builder = new i_2(context);
        // dialog title
        f_2 titleParams = (f_2) builder.b;
        titleParams.d = titleParams.a.getText(R.string.log_settings_reset_title);
        // dialog message
        f_2 messageParams = (f_2) builder.b;
        messageParams.f = messageParams.a.getText(R.string.log_settings_reset_text);
        builder.o(R.string.no, getResetSettingsDialogListener());
        builder.p(R.string.yes, getResetSettingsDialogListener());
        // The built dialog is shown and not kept, so this listener never tracks or dismisses it
        // afterwards.
        builder.k().show();
    }
}
