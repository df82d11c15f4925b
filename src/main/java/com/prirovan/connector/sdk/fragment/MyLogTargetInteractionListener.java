/*
 * Handles events from the log target view. A delete first asks for confirmation through an
 * i_2-built dialog, and on the positive button removes the target from both the settings list and
 * the adapter. An enabled toggle is written onto the matching element of the settings list, and
 * the adapter is not refreshed.
 */
package com.prirovan.connector.sdk.fragment;

import android.content.Context;
import android.content.DialogInterface;

import com.prirovan.connector.sdk.R;
import com.prirovan.connector.sdk.adapter.LogSettingsAdapter;
import com.prirovan.connector.sdk.model.C1LogSettings;
import com.prirovan.connector.sdk.model.C1LogTarget;
import com.prirovan.connector.sdk.view.LogTargetView;

import f.f_2;
import f.i_2;

/**
 * Simple implementation that handles log targets interaction events.
 */
class MyLogTargetInteractionListener implements LogTargetView.OnLogTargetInteractionListener {

    private Context context;
    private C1LogSettings logSettings;
    private LogSettingsAdapter adapter;

    public MyLogTargetInteractionListener(Context context, C1LogSettings logSettings, LogSettingsAdapter adapter) {
        this.context = context;
        this.logSettings = logSettings;
        this.adapter = adapter;
    }

    /**
     * target is final so the anonymous listener can remove that same object once the user answers.
     * List.remove matches by equals, and when nothing matches the list stays unchanged while
     * adapter.removeTarget still runs.
     */
    private DialogInterface.OnClickListener getDeleteTargetDialogListener(final C1LogTarget target) {

        return new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        logSettings.getTargets().remove(target);
                        adapter.removeTarget(target);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.cancel();
                        break;
                }
            }
        };
    }

    @Override
    public void onLogTargetDeleteClicked(C1LogTarget target) {
        i_2 builder = new i_2(context);
        // dialog message
        f_2 messageParams = (f_2) builder.b;
        messageParams.f = messageParams.a.getText(R.string.log_settings_delete_target);
        builder.o(R.string.no, getDeleteTargetDialogListener(target));
        builder.p(R.string.yes, getDeleteTargetDialogListener(target));
        builder.k().show();
    }

    @Override
    public void onLogTargetEnabledChanged(C1LogTarget target, boolean newEnabled) {
        // The change is applied to the instance stored in the settings, found by equals through
        // indexOf, so it lands there even when target is a separate but equal object.
        int index = logSettings.getTargets().indexOf(target);
        // A target absent from the settings gives index -1 and is ignored silently.
        if (index < 0) return;
        logSettings.getTargets().get(index).setEnabled(newEnabled);
    }

}
