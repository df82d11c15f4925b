// Stands in for an internal interface of Firebase Crashlytics (its analytics event logger,
// com.google.firebase.crashlytics.internal.analytics, not public API): logs an analytics event.
package analytics;

import android.os.Bundle;

public interface AnalyticsEventSink {
    void logEvent(String name, Bundle params);
}
