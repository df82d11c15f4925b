/*
 * Shows and broadcasts the result of an API call as a status and message pair. broadcastApiResult
 * puts both strings into an ordered broadcast, limited to the caller's own package, under the
 * action and extra keys defined here. A receiver passes the intent it gets to the Intent overload
 * of showApiResultDialog. That overload checks the action, reads the same two extras and hands
 * them to the String overload, which builds and shows an AlertDialog.
 */
package com.prirovan.connector.sdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prirovan.connector.sdk.R;

public class DialogUtils {
    /**
     * These three keys are public and not final, so the sender and the reader agree only as long
     * as no code reassigns them.
     */
    public static String C1_API_OUTPUT_RESPONSE_MESSAGE = "c1ApiOutputResponseMessage";
    public static String C1_API_OUTPUT_RESPONSE_STATUS = "c1ApiOutputResponseStatus";
    public static String C1_API_OUTPUT_INTENT = "c1ApiOutputIntent";

    public static void showApiResultDialog(Context context, Intent intent) {
        String intentFilter = intent.getAction();

        // An intent with any other action, or with no action, is ignored and no dialog appears.
        if (intentFilter != null && intentFilter.equals(C1_API_OUTPUT_INTENT)) {
            String status = intent.getStringExtra(C1_API_OUTPUT_RESPONSE_STATUS);
            String responseMessage = intent.getStringExtra(C1_API_OUTPUT_RESPONSE_MESSAGE);

            showApiResultDialog(context, status, responseMessage);
        }
    }

    public static void showApiResultDialog(final Context context, String status, String responseMessage) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.dialog_api_response, null);

        TextView statusTextView = dialogLayout.findViewById(R.id.status_value);
        statusTextView.setText(status);

        TextView responseMessageView = dialogLayout.findViewById(R.id.response_value);
        responseMessageView.setText(responseMessage);

        alertDialog.setView(dialogLayout);

        // This is the dialog's only button, and its label is a fixed English string rather than a
        // resource. Pressing it just dismisses the dialog.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    public static void broadcastApiResult(Context context, String status, String responseMessage) {
        Intent intent = new Intent(C1_API_OUTPUT_INTENT);
        intent.putExtra(C1_API_OUTPUT_RESPONSE_STATUS, status);
        intent.putExtra(C1_API_OUTPUT_RESPONSE_MESSAGE, responseMessage);
        // Setting the package keeps the broadcast inside the calling app. A null permission means
        // receivers need no permission, and an ordered broadcast reaches them one at a time in
        // priority order.
        intent.setPackage(context.getPackageName());
        context.sendOrderedBroadcast(intent, null);
    }
}
