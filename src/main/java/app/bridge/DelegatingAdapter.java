/*
 * Adapts one object, chosen by the constructor, to many callback and helper interfaces, and `kind`
 * picks the branch in `apply`, `byteAt` and `size`. Each method casts `target` to the type it
 * expects, so a caller may only use the methods that match what it passed in, or a
 * ClassCastException follows. Key creation is a chain: `addNewKey` calls `createKey`, which draws
 * ids from `generateNonZeroRandomId` until `containsKeyId` finds no clash, and `getKeysetHandle`
 * later wraps the keyset that was built. For breadcrumbs, `registerHandler` stores a handler in
 * `target`, and `onAnalyticsEvent` then turns each event into JSON with `bundleToJsonEvent` and
 * queues it on the recorder's worker.
 */
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import compat.GlobalConstants;
import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.behavior.SwipeDirections;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.x_2;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import analytics.AnalyticsEventSink;
import app.channel.ChannelInfo;
import analytics.LogContext;
import app.measurement.MeasurementService;
import analytics.ServiceLogger;
import analytics.TaskHolder;

import keys.KeyMaterial;
import keys.KeyTemplate;
import keys.Keyset;
import keys.KeysetBuilder;
import keys.KeysetKeyEntry;

import crash.CrashContext;

import json.JsonWriter;
import json.JsonWriterConfig;

import menu.EventRunnable;
import androidx.appcompat.view.menu.MenuBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeoutException;

import app.airship.util.Callback;
import notification.NotificationLogger;

import app.reactive.TaskCallback;
import app.reactive.TaskCompletionSource;
import app.reactive.TaskFunction;
import app.reactive.TaskRunnable;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import views.ViewCompatMap;
import androidx.core.view.ViewCompat;

import app.collections.CollectionUtils;

import viewactions.ChangeListener;
import viewactions.ViewListener;

import org.json.JSONException;
import org.json.JSONObject;

import lifecycle.LifecycleListener;

import events.EventListener;

import reports.BreadcrumbEvent;
import reports.BreadcrumbHandler;
import reports.BreadcrumbRecorder;
import reports.CrashHandler;
import reports.ReportTask;
import reports.UncaughtExceptionEvent;

import app.actions.ReportListener;

import app.ui.ScrollState;

import callbacks.Listener;

import breadcrumbs.Observer;

import com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener;

import holders.DataHolder;

import registry.KeyRegistry;

public final class DelegatingAdapter implements AnalyticsEventSink, ViewListener, MenuBuilder.Callback, ChangeListener, EventListener, Observer, Continuation, LifecycleListener, Listener, ReportListener, Callback, TaskCallback {
    // Selects which behaviour the shared methods use.
    public final int kind;
    /**
     * The single shared state. It may be preferences, a Uri builder, a keyset builder, a handler,
     * a Looper, a weak view reference and more, and `registerHandler` can replace it after
     * construction.
     */
    public Object target;

    /**
     * Uses kind 7 and leaves the target null, so any method that reads the target fails until one
     * is set.
     */
    public DelegatingAdapter() {
        this.kind = 7;
    }

    /**
     * Accepts any delegate. The given kind decides which branch `apply`, `byteAt` and `size` take.
     */
    public DelegatingAdapter(Object delegate, int kind) {
        this.kind = kind;
        target = delegate;
    }

    public DelegatingAdapter(int kind) {
        this.kind = kind;
    }

    public DelegatingAdapter(WebView webView) {
        this.kind = 26;
        // Holds the view only weakly, so this adapter does not keep it from being collected.
        this.target = new WeakReference<>(webView);
    }

    public DelegatingAdapter(Field field) {
        this.kind = 16;
        // Calling getClass throws NullPointerException on a null field before it can be stored.
        field.getClass();
        this.target = field;
    }

    public DelegatingAdapter(String str) {
        this.kind = 21;
        // A null string leaves the target null, so the append methods do nothing and `buildUri`
        // returns null.
        if (str != null) {
            this.target = Uri.parse(str).buildUpon();
        }
    }

    public DelegatingAdapter(Context context) {
        this.kind = 15;
        this.target = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        Object lock = GlobalConstants.lock;
        // The marker lives in the no-backup directory, so it is absent after a restore even when
        // the preferences come back.
        File file = new File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup");
        // An existing marker means the restore check has already run.
        if (file.exists()) {
            return;
        }
        try {
            // If another caller created the file first, this returns false and nothing is cleared.
            if (file.createNewFile()) {
                boolean empty;
                synchronized (this) {
                    empty = ((SharedPreferences) this.target).getAll().isEmpty();
                }
                // A fresh marker file with existing preferences means the app data was restored.
                if (!empty) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    synchronized (this) {
                        ((SharedPreferences) this.target).edit().clear().commit();
                    }
                }
            }
        } catch (IOException e) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                e.getMessage();
            }
        }
    }

    // Returns a random positive id that is never zero.
    public static int generateNonZeroRandomId() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] bArr = new byte[4];
        int i = 0;
        // Zero is rejected and drawn again, so the result always lies in 1 to 2^31-1.
        while (i == 0) {
            secureRandom.nextBytes(bArr);
            // Masking the top byte with 0x7f clears the sign bit. For example, bytes
            // 0x80,0x00,0x00,0x01 give (0x00<<24)|1 = 1.
            i = ((bArr[0] & 0x7f) << 24) | ((bArr[1] & 0xff) << 16) | ((bArr[2] & 0xff) << 8) | (bArr[3] & 0xff);
        }
        return i;
    }

    /**
     * Produces {"name":str,"parameters":{...}} with each bundle value put as it is. JSONObject.put
     * throws JSONException for NaN or infinite numbers.
     */
    public static String bundleToJsonEvent(Bundle bundle, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    @Override
    public final void logEvent(String str, Bundle bundle) {
        ServiceLogger serviceLogger;
        // An event with a null or empty name is reported to the logger's error channel, when there
        // is a logger, and then dropped.
        if (TextUtils.isEmpty(str)) {
            MeasurementService measurementService = (MeasurementService) this.target;
            serviceLogger = measurementService.serviceLogger;
            if (serviceLogger != null) {
                LogContext logContext = serviceLogger.logContext;
                ServiceLogger.checkInitialized(logContext);
                logContext.errorChannel.log("_err", "AppId not known when logging event");
            }
            return;
        }
        ((MeasurementService) this.target).getScheduler().post(new EventRunnable(this, str, bundle));
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            // Flattens the lists into one list. For example, [[a],[b,c]] gives [combine([a,b,c])],
            // while [[],[]] gives an empty list.
            case 20: {
                List<List> lists = (List<List>) obj;
                ArrayList arrayList = new ArrayList();
                for (List part : lists) {
                    arrayList.addAll(part);
                }
                return arrayList.isEmpty() ? Collections.emptyList() : Collections.singletonList(CollectionUtils.combine(arrayList));
            }
            // Feeds the target to the function, completes it, and returns a new completion source
            // that has not been set.
            default: {
                TaskFunction taskFunction = (TaskFunction) obj;
                taskFunction.onNext(this.target);
                taskFunction.onComplete();
                return new TaskCompletionSource();
            }
        }
    }

    @Override
    public final void registerHandler(BreadcrumbHandler handler) {
        // Replaces whatever the target held, so this adapter must not be used for its other roles
        // after this call.
        this.target = handler;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    @Override
    public final void onAnalyticsEvent(Bundle bundle, String str) {
        BreadcrumbHandler handler = (BreadcrumbHandler) this.target;
        // Without a registered handler, events are dropped silently.
        if (handler != null) {
            try {
                // The "$A$:" prefix marks the breadcrumb as coming from an analytics event.
                String str2 = "$A$:" + bundleToJsonEvent(bundle, str);
                CrashHandler crashHandler = handler.core;
                crashHandler.getClass();
                // The timestamp is counted in milliseconds from the crash handler's start time,
                // not from the epoch.
                long currentTimeMillis = System.currentTimeMillis() - crashHandler.startTime;
                BreadcrumbRecorder breadcrumbRecorder = crashHandler.recorder;
                breadcrumbRecorder.getClass();
                // Recording runs on the recorder's worker, so this call does not wait for it.
                breadcrumbRecorder.worker.execute(new BreadcrumbEvent(breadcrumbRecorder, currentTimeMillis, str2));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public final void onResult(Object obj) {
        NotificationLogger.log("Finished processing notification intent with result %s.", (Boolean) obj);
    }

    @Override
    public final void onError(ScrollState scrollState, ScrollState scrollState2) {
        // Forwards the error only when the channel has a listener set.
        ReportListener reportListener = (ReportListener) ((ChannelInfo) this.target).listener;
        if (reportListener != null) {
            reportListener.onError(scrollState, scrollState2);
        }
    }

    @Override
    public final Object resolveRedirect(int i, String str, Map map) {
        // Integer division keeps only 3xx codes: 302/100 = 3 and returns the first Location value,
        // while 200/100 = 2 returns null.
        return i / 100 == 3 && map != null && map.get("Location") != null ? (String) ((List) map.get("Location")).get(0) : null;
    }

    /**
     * Synchronized, so the id chosen in `createKey` cannot be taken by another caller before this
     * entry is added.
     */
    public final synchronized void addNewKey(KeyTemplate keyTemplate) throws GeneralSecurityException {
        KeysetKeyEntry entry = createKey(keyTemplate);
        x_2 builder = (KeysetBuilder) this.target;
        builder.d();
        Keyset.addKey((Keyset) builder.b, entry);
    }

    @Override
    public final boolean perform(View view) {
        // Views the behaviour refuses are left untouched, and false is returned.
        if (((SwipeDismissBehavior) this.target).canSwipeDismissView(view)) {
            WeakHashMap map = ViewCompatMap.viewMap;
            // Layout direction 1 is right-to-left.
            boolean rtl = ViewCompat.getLayoutDirection(view) == 1;
            int direction = SwipeDirections.of((SwipeDismissBehavior) this.target);
            // The view moves left for direction 0 in right-to-left layout or direction 1 in
            // left-to-right layout. For example, width 200 in left-to-right with direction 1 gives
            // an offset of -200.
            boolean toLeft = direction == 0 && rtl || direction == 1 && !rtl;
            int width = view.getWidth();
            view.offsetLeftAndRight(toLeft ? -width : width);
            // Alpha 0 hides the view once it has been shifted by its full width.
            view.setAlpha(0.0f);
            ((SwipeDismissBehavior) this.target).getClass();
            return true;
        }
        return false;
    }

    @Override
    public final Object then(Task task) {
        // Copies the task's result, or its exception, into the holder's completion source.
        if (task.isSuccessful()) {
            ((com.google.android.gms.tasks.TaskCompletionSource) ((TaskHolder) this.target).source).setResult(task.getResult());
        } else {
            ((com.google.android.gms.tasks.TaskCompletionSource) ((TaskHolder) this.target).source).setException(task.getException());
        }
        return null;
    }

    /**
     * Each of these Uri helpers does nothing when the adapter was built with a null string.
     */
    public final void appendEncodedPath(String str) {
        Uri.Builder builder = (Uri.Builder) this.target;
        if (builder != null) {
            builder.appendEncodedPath(str);
        }
    }

    public final void appendPath(String str) {
        Uri.Builder builder = (Uri.Builder) this.target;
        if (builder != null) {
            builder.appendPath(str);
        }
    }

    public final void appendQueryParameter(String str, String str2) {
        Uri.Builder builder = (Uri.Builder) this.target;
        if (builder != null) {
            builder.appendQueryParameter(str, str2);
        }
    }

    public final Uri buildUri() {
        Uri.Builder builder = (Uri.Builder) this.target;
        return builder == null ? null : builder.build();
    }

    public final byte byteAt(int i) {
        // Kind 10 expects the shaded ByteString and every other kind expects the standard protobuf
        // one. A target of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 10:
                return ((ByteString) this.target).byteAt(i);
            default:
                return ((com.google.protobuf.ByteString) this.target).byteAt(i);
        }
    }

    public final void writeJson(Object obj, Writer writer) throws IOException {
        JsonWriterConfig jsonWriterConfig = (JsonWriterConfig) this.target;
        // A new writer is made for each call from the config's encoders and null-value setting.
        JsonWriter jsonWriter = new JsonWriter(writer, jsonWriterConfig.objectEncoders, jsonWriterConfig.valueEncoders, jsonWriterConfig.fallbackEncoder, jsonWriterConfig.ignoreNullValues);
        jsonWriter.write(obj);
        jsonWriter.finish();
        // Flushing after finish pushes the buffered output through to the caller's writer.
        jsonWriter.output.flush();
    }

    public final synchronized DataHolder getKeysetHandle() throws GeneralSecurityException {
        Keyset keyset = (Keyset) ((KeysetBuilder) this.target).a();
        // An empty keyset is refused, so any handle returned holds at least one key.
        if (keyset.getKeyCount() <= 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        return new DataHolder(keyset, 13);
    }

    public final synchronized boolean containsKeyId(int i) {
        // Scans the keys in turn and returns true at the first matching id.
        Iterator it = Collections.unmodifiableList(((Keyset) ((KeysetBuilder) this.target).b).getKeyList()).iterator();
        while (it.hasNext()) {
            KeysetKeyEntry entry = (KeysetKeyEntry) it.next();
            if (entry.getKeyId() == i) {
                return true;
            }
        }
        return false;
    }

    public final KeysetKeyEntry createKey(KeyTemplate keyTemplate) throws GeneralSecurityException {
        // The nested lock on the same monitor is reentrant, so the id draw and check stay inside
        // one lock.
        synchronized (this) {
            KeyMaterial keyData = KeyRegistry.newKeyData(keyTemplate);
            int keyId;
            synchronized (this) {
                keyId = generateNonZeroRandomId();
                // Draws again until the id is new to the keyset, which keeps key ids unique.
                while (containsKeyId(keyId)) {
                    keyId = generateNonZeroRandomId();
                }
            }
            OutputPrefixType prefixType = keyTemplate.getOutputPrefixType();
            // An unknown prefix type defaults to TINK.
            if (prefixType == OutputPrefixType.UNKNOWN_PREFIX) {
                prefixType = OutputPrefixType.TINK;
            }
            x_2 y = KeysetKeyEntry.newBuilder();
            y.d();
            KeysetKeyEntry.setKeyData((KeysetKeyEntry) y.b, keyData);
            y.d();
            KeysetKeyEntry.setKeyId((KeysetKeyEntry) y.b, keyId);
            // New keys always start enabled.
            KeyStatusType status = KeyStatusType.ENABLED;
            y.d();
            KeysetKeyEntry.setStatus((KeysetKeyEntry) y.b, status);
            y.d();
            KeysetKeyEntry.setOutputPrefixType((KeysetKeyEntry) y.b, prefixType);
            return (KeysetKeyEntry) y.a();
        }
    }

    public final void recordUncaughtException(CrashContext crashContext, Thread thread, Throwable th) {
        BreadcrumbRecorder breadcrumbRecorder = (BreadcrumbRecorder) this.target;
        // Locking the recorder lets only one uncaught exception be recorded at a time.
        synchronized (breadcrumbRecorder) {
            Objects.toString(th);
            thread.getName();
            Log.isLoggable("FirebaseCrashlytics", 3);
            long currentTimeMillis = System.currentTimeMillis();
            Task n = breadcrumbRecorder.worker.submit(new UncaughtExceptionEvent(breadcrumbRecorder, currentTimeMillis, th, thread, crashContext));
            try {
                // Blocks the crashing thread until the worker finishes. A timeout or any other
                // failure is only logged.
                ReportTask.awaitResult(n);
            } catch (TimeoutException unused) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    public final void registerEventListener(OnEventListener listener) {
        e1_2 measurement = (e1_2) this.target;
        measurement.getClass();
        a1_2 wrapper;
        synchronized (measurement.e) {
            // A listener already found in the stored pairs is logged and ignored, so it is never
            // registered twice.
            for (int i = 0; i < measurement.e.size(); i++) {
                if (listener.equals(((Pair) measurement.e.get(i)).first)) {
                    Log.w(measurement.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new a1_2(listener);
            // The pair is stored before registration is tried, so the fallback below reuses the
            // same wrapper.
            measurement.e.add(new Pair(listener, wrapper));
        }
        if (measurement.h != null) {
            try {
                measurement.h.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached when no direct registration was possible or the direct call threw one of the
        // caught exceptions.
        measurement.b(new r0_2(measurement, wrapper, 1));
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuContext) {
    }

    public final TaskCompletionSource runOnMainThread(Runnable runnable) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // Returns at once. The runnable runs later on the target Looper's thread, and the source
        // is completed through the TaskRunnable.
        new Handler((Looper) this.target).post(new TaskRunnable(this, taskCompletionSource, runnable, 1));
        return taskCompletionSource;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuContext, MenuItem menuItem) {
        ((NavigationView) this.target).getClass();
        // Always returns false, so the selection is never marked as handled here.
        return false;
    }

    public final int size() {
        // Branches on kind in the same way as `byteAt`.
        switch (this.kind) {
            case 10:
                return ((ByteString) this.target).size();
            default:
                return ((com.google.protobuf.ByteString) this.target).size();
        }
    }
}
