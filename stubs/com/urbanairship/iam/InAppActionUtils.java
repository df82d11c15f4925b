// Stand-in for Airship (com.urbanairship, not served): runs a button's actions. The deep link
// action ("^d" / "deep_link_action") opens the link in this app, the open-URL action ("^u" /
// "open_external_url_action") opens it in any app; other actions are not known here.
package com.urbanairship.iam;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.urbanairship.UAirship;

import java.util.Map;

public final class InAppActionUtils {
    private InAppActionUtils() {
    }

    public static void runActions(ButtonInfo buttonInfo) {
        if (buttonInfo != null) {
            runActions(buttonInfo.getActions());
        }
    }

    public static void runActions(Map<String, String> actions) {
        Context context = UAirship.a();
        for (Map.Entry<String, String> action : actions.entrySet()) {
            String name = action.getKey();
            String value = action.getValue();
            if (value == null) {
                continue;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if ("^d".equals(name) || "deep_link_action".equals(name)) {
                intent.setPackage(context.getPackageName());
            } else if (!"^u".equals(name) && !"open_external_url_action".equals(name)) {
                continue;
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Nothing handles the link: the action does nothing, as in the SDK.
            }
        }
    }
}
