// Stands in for an internal interface of Firebase Crashlytics (its analytics event receiver,
// com.google.firebase.crashlytics.internal.analytics, not public API): gets each analytics event.
package events;

import android.os.Bundle;

public interface EventListener {
    void onAnalyticsEvent(Bundle params, String name);
}
