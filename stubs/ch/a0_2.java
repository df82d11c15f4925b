// Stand-in for Airship (com.urbanairship, not served): the in-app automation component under the
// shortened name the code uses; `h` is its message manager. A test or the start hands it a message
// with display(...): the adapter registered for the message's type shows it, or, while in-app
// messages are paused, once the engine resumes; finished(...) records how it ended.
package ch;

import android.content.Context;

import com.urbanairship.PreferenceDataStore;
import com.urbanairship.iam.ResolutionInfo;

import inappmessage.AdapterFactory;
import inappmessage.DisplayHandler;
import inappmessage.MessageManager;
import inappmessage.WebViewBridge;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class a0_2 extends ResultCache {
    public static final String PAUSED_KEY = "com.urbanairship.iam.paused";

    public final MessageManager h = new MessageManager();
    private final Map<String, ResolutionInfo> resolutions = new LinkedHashMap<>();
    private final List<WebViewBridge> pending = new ArrayList<>();
    /** Runs the steps of preparing schedules, retrying those that ask for it. */
    public final ni.RetryingExecutor j = new ni.RetryingExecutor(java.util.concurrent.Executors.newSingleThreadExecutor());
    private int nextSchedule = 1;

    public a0_2(Context context, PreferenceDataStore dataStore) {
        super(context, dataStore);
    }

    /**
     * Shows the message; returns its schedule id, or null when in-app messages are paused (it is
     * then shown on resume) or no adapter is registered for its type.
     */
    public String display(WebViewBridge message) {
        if (a.getBoolean(PAUSED_KEY, false)) {
            pending.add(message);
            return null;
        }
        return show(message);
    }

    private String show(WebViewBridge message) {
        AdapterFactory factory = h.getFactory(message.getType());
        if (factory == null) {
            return null;
        }
        String scheduleId = message.getId() + "#" + nextSchedule++;
        factory.createAdapter(message).display(context, new DisplayHandler(scheduleId));
        return scheduleId;
    }

    @Override
    protected void showPending() {
        List<WebViewBridge> messages = new ArrayList<>(pending);
        pending.clear();
        for (WebViewBridge message : messages) {
            show(message);
        }
    }

    public void finished(String scheduleId, ResolutionInfo resolutionInfo, long displayMilliseconds) {
        resolutions.put(scheduleId, resolutionInfo);
    }

    /** Whether the schedule has already ended, so that it is not prepared again. */
    public boolean n(CacheKey schedule) {
        return resolutions.containsKey(schedule.id);
    }

    /** How the message shown under the schedule id ended, or null while it is still shown. */
    public ResolutionInfo getResolution(String scheduleId) {
        return resolutions.get(scheduleId);
    }
}
