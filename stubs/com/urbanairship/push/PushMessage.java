// Stand-in for Airship (com.urbanairship, not served): a push message, i.e. the push's extras
// bundle with its alert, title, send id and actions (a JSON object such as {"^d": "scheme://path"}).
package com.urbanairship.push;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushMessage {
    public static final String EXTRA_PUSH_MESSAGE_BUNDLE = "com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE";
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_TITLE = "com.urbanairship.title";
    public static final String EXTRA_SEND_ID = "com.urbanairship.push.PUSH_ID";
    public static final String EXTRA_ACTIONS = "com.urbanairship.actions";
    public static final String EXTRA_IN_APP_MESSAGE = "com.urbanairship.in_app";

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    /** The message an opened notification's intent carries, or null when it carries none. */
    public static PushMessage fromIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra(EXTRA_PUSH_MESSAGE_BUNDLE);
        return bundle == null ? null : new PushMessage(bundle);
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }

    public String getExtra(String key) {
        return pushBundle.getString(key);
    }

    public String getAlert() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    /** The alert (shortened name the code uses). */
    public String c() {
        return getAlert();
    }

    public String getTitle() {
        return pushBundle.getString(EXTRA_TITLE);
    }

    public String getSendId() {
        return pushBundle.getString(EXTRA_SEND_ID);
    }

    /** The deep link of the push's deep link action, or null. */
    public String getDeepLink() {
        String actions = pushBundle.getString(EXTRA_ACTIONS);
        if (actions == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(actions);
            String link = json.optString("^d", null);
            return link != null ? link : json.optString("deep_link_action", null);
        } catch (JSONException e) {
            return null;
        }
    }
}
