// Stand-in for Airship (com.urbanairship, not served): told of each push the SDK receives.
package com.urbanairship.push;

public interface PushListener {
    void onPushReceived(PushMessage message, boolean notificationPosted);
}
