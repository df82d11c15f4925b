/*
 * Holds a payload and a kind number and implements many one-method callback interfaces, so one
 * object type can serve as any of those callbacks. Each callback casts the payload to the type it
 * needs. Callbacks that serve several uses switch on kind, and the others ignore it. The work
 * behind the callbacks includes a gzip-compressed JSON POST whose outcome is mapped to a status
 * result, grouping cursor rows into a map, storage and transaction work, login activity results,
 * listener forwarding, codec scoring, frame timing, crash report cleanup and font-size updates.
 * The caller must pair each kind with a payload of the matching type.
 */
package app.compat;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Display;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.ixdadex.IxdaDexFragment;
import ch.nzz.vamp.home.HomeFragment;
import ch.nzz.vamp.login.LoginFragment;
import ch.nzz.vamp.login.LoginMailCheckStepFragment;
import ch.nzz.vamp.login.LoginViewModel$LoginType;
import ch.nzz.vamp.notification.VampAutoPilot;
import ch.nzz.vamp.objects.Status;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil$DecoderQueryException;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.firebase.encoders.EncodingException;
import com.urbanairship.UAirship;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import lb.Task;

import m8.d1_2;
import m8.s1_2;

import app.events.ErrorResource;
import app.fonts.FontChangeManager;
import app.fonts.FontSizeProvider;
import app.login.LoginTypeEvent;
import app.login.LoginTypeSelected;
import app.login.LoginViewModel;
import app.ui.binding.BottomBarBinding;
import app.ui.binding.TabsBinding;
import app.ui.binding.ToolbarBinding;
import app.viewmodel.ArticleViewModel;

public final class DispatchAdapter implements androidx.lifecycle.s0_2, androidx.activity.result.b_2, jg.d0_2, j8.a_2,
        i8.j_2, aa.i_2, aa.c_2, r8.c_2, d9.u_2, me.a_2, lb.a_2 {
    /**
     * Selects the branch in apply, b, d, invoke and j. The shown cases are 2, 4, 8 to 11 and 16 to
     * 20, and any other value falls to each switch's default branch.
     */
    public final int kind;
    /**
     * Never reassigned after construction. A kind paired with a payload of the wrong type fails
     * with ClassCastException only when the callback runs.
     */
    public final Object payload;

    /**
     * Takes the payload first and the kind second.
     */
    public DispatchAdapter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void a(Object target) {
        // The payload must be an Exception, and it is handed unchanged to the target's e method.
        Exception error = (Exception) this.payload;
        q8.p_2 dispatcher = (q8.p_2) target;
        dispatcher.e(error);
    }

    @Override
    public final Object apply(Object argument) {
        // Every throwable, checked or not, reaches the catch at the end and is rethrown unwrapped
        // by sneakyThrow.
        try {
            Object state = this.payload;
            switch (this.kind) {
                // Sends requestPayload.b as gzip-compressed JSON by POST to requestPayload.a. It
                // returns an a8.c_2 holding the status code, a redirect URL or null, and a long
                // parsed from a 200 body, or 0.
                case 8:
                    a8.d_2 transportRequest = (a8.d_2) state;
                    a8.b_2 requestPayload = (a8.b_2) argument;
                    // Calling getClass throws NullPointerException at once if the payload is null.
                    transportRequest.getClass();
                    URL url = requestPayload.a;
                    String tag = com.bumptech.glide.c_2.h("CctTransportBackend");
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection connection = (HttpURLConnection) requestPayload.a.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from transportRequest.g.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(transportRequest.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically, so a 3xx status reaches the check
                    // further down and is returned to the caller.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    // These headers must agree with the GZIPOutputStream wrapping of the request
                    // body and the optional GZIPInputStream on the response.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    // The key header is sent only when a key is present.
                    String apiKey = requestPayload.c;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    IOException connectError;
                    // Breaking out of onConnect reaches the 500 return at the end, and breaking
                    // out of onEncode reaches the 400 return. Leaving onWrite with primaryError
                    // set reaches the cleanup that closes outputStream and rethrows.
                    onConnect:
                    {
                        Exception encodeError;
                        onEncode:
                        {
                            OutputStream outputStream;
                            Throwable primaryError;
                            onWrite:
                            {
                                OutputStream stream;
                                try {
                                    // ConnectException is a subclass of IOException, so its catch
                                    // clause must come first to map connection failures to 500
                                    // rather than 400.
                                    outputStream = connection.getOutputStream();
                                    try {
                                        // A failure here leaves outputStream open, and the cleanup
                                        // after onWrite closes it before rethrowing.
                                        stream = new GZIPOutputStream(outputStream);
                                    } catch (Throwable error) {
                                        primaryError = error;
                                        break onWrite;
                                    }
                                } catch (ConnectException | UnknownHostException error) {
                                    connectError = error;
                                    break onConnect;
                                } catch (EncodingException | IOException error) {
                                    encodeError = error;
                                    break onEncode;
                                }
                                try {
                                    // The encoder writes requestPayload.b through a BufferedWriter
                                    // into the gzip stream.
                                    transportRequest.a.o(requestPayload.b, new BufferedWriter(new OutputStreamWriter(stream)));
                                } catch (Throwable error) {
                                    // When writing fails, the gzip stream is still closed, and any
                                    // close failure is attached to the write error as suppressed.
                                    try {
                                        stream.close();
                                    } catch (Throwable closeError) {
                                        try {
                                            error.addSuppressed(closeError);
                                        } catch (Throwable suppressedError) {
                                            // If addSuppressed itself throws, that throwable
                                            // replaces the original write error.
                                            primaryError = suppressedError;
                                            break onWrite;
                                        }
                                    }
                                    try {
                                        // Rethrowing and catching at once just records the write
                                        // error as primaryError.
                                        throw error;
                                    } catch (Throwable closeError) {
                                        primaryError = closeError;
                                        break onWrite;
                                    }
                                }
                                try {
                                    // Closing the GZIPOutputStream writes the gzip trailer, and
                                    // this must happen before the response is requested or the
                                    // server gets an incomplete body.
                                    stream.close();
                                } catch (Throwable error) {
                                    primaryError = error;
                                    break onWrite;
                                }
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (ConnectException | UnknownHostException error) {
                                        connectError = error;
                                        break onConnect;
                                    } catch (EncodingException | IOException error) {
                                        encodeError = error;
                                        break onEncode;
                                    }
                                }
                                // getResponseCode sends the request. An IOException thrown here
                                // lies outside the mapping catches, so it leaves apply through
                                // sneakyThrow instead of becoming 400 or 500.
                                int responseCode = connection.getResponseCode();
                                Integer statusCode = responseCode;
                                String statusTag = com.bumptech.glide.c_2.h("CctTransportBackend");
                                if (Log.isLoggable(statusTag, 4)) {
                                    Log.i(statusTag, String.format("Status Code: %d", statusCode));
                                }
                                com.bumptech.glide.c_2.c("CctTransportBackend", connection.getHeaderField("Content-Type"), "Content-Type: %s");
                                com.bumptech.glide.c_2.c("CctTransportBackend", connection.getHeaderField("Content-Encoding"), "Content-Encoding: %s");
                                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                                    String headerField = connection.getHeaderField("Location");
                                    return new a8.c_2(responseCode, new URL(headerField), 0L);
                                }
                                // For example, a 404 yields (404, null, 0), and the body is not
                                // read.
                                if (responseCode != 200) {
                                    return new a8.c_2(responseCode, null, 0L);
                                }
                                a8.c_2 response;
                                try (InputStream inputStream = connection.getInputStream()) {
                                    InputStream stream1;
                                    // The decompressing wrapper is used only when the header
                                    // equals "gzip" exactly, since equals is case-sensitive.
                                    if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                                        stream1 = new GZIPInputStream(inputStream);
                                    } else {
                                        stream1 = inputStream;
                                    }
                                    try {
                                        // The body is parsed by b8.n_2.a, and its field a becomes
                                        // the long value of the result.
                                        long parsed = b8.n_2.a(new BufferedReader(new InputStreamReader(stream1))).a;
                                        response = new a8.c_2(responseCode, null, parsed);
                                    } catch (Throwable error) {
                                        // If parsing fails, the decoding stream is closed, a close
                                        // failure is added as suppressed, and the parse error
                                        // propagates.
                                        if (stream1 != null) {
                                            try {
                                                stream1.close();
                                            } catch (Throwable closeError) {
                                                error.addSuppressed(closeError);
                                            }
                                        }
                                        throw error;
                                    }
                                    if (stream1 != null) {
                                        stream1.close();
                                    }
                                }
                                return response;
                            }
                            // Closes outputStream and rethrows primaryError. A connection-type
                            // error maps to 500, an EncodingException or IOException maps to 400,
                            // and any other throwable escapes through sneakyThrow.
                            try {
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (Throwable error) {
                                        primaryError.addSuppressed(error);
                                    }
                                }
                                throw primaryError;
                            } catch (ConnectException | UnknownHostException error) {
                                connectError = error;
                                break onConnect;
                            } catch (EncodingException | IOException error) {
                                encodeError = error;
                            }
                        }
                        com.bumptech.glide.c_2.d("CctTransportBackend", "Couldn't encode request, returning with 400", encodeError);
                        return new a8.c_2(400, null, 0L);
                    }
                    com.bumptech.glide.c_2.d("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
                    return new a8.c_2(500, null, 0L);
                // Groups cursor rows into the payload map in place. Column 0 is the key, and
                // columns 1 and 2 build an i8.k_2 that is added to that key's set. For example,
                // rows (5,"a","b") and (5,"c","d") both go into the set stored under 5.
                default:
                    Map map = (Map) state;
                    Cursor cursor = (Cursor) argument;
                    z7.b_2 sink = i8.l_2.f;
                    while (cursor.moveToNext()) {
                        long key = cursor.getLong(0);
                        // The key autoboxes to Long, so the map must be keyed by Long for lookups
                        // to match.
                        Set values = (Set) map.get(key);
                        // The first row seen for a key creates and stores its set.
                        if (values == null) {
                            values = new HashSet<>();
                            map.put(key, values);
                        }
                        values.add(new i8.k_2(cursor.getString(1), cursor.getString(2)));
                    }
                    // The result is the mutation of the map, not the return value.
                    return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object b() {
        Object state = this.payload;
        switch (this.kind) {
            // The elapsed value is storage.b's a() reading minus storage.d.d. It is passed to
            // storage.h inside an i8.e_2, and h's result must be an Integer.
            case 9:
                i8.l_2 storage = (i8.l_2) ((i8.d_2) state);
                long elapsed = ((k8.b_2) storage.b).a() - storage.d.d;
                return ((Integer) storage.h(new i8.e_2(0, elapsed, storage))).intValue();
            case 10:
                i8.l_2 storage2 = (i8.l_2) ((h8.i_2) state).i;
                // Calling getClass throws NullPointerException early if the storage reference is
                // null.
                storage2.getClass();
                storage2.h(new i8.g_2(storage2, 0));
                return null;
            // Reads every row of log_event_dropped inside a transaction and returns the f8.a_2
            // produced from those rows.
            case 11:
                i8.l_2 storage3 = (i8.l_2) ((i8.c_2) state);
                storage3.getClass();
                int ignored = f8.a_2.e;
                se.r_2 builder = new se.r_2(2);
                HashMap map = new HashMap<>();
                SQLiteDatabase database = storage3.b();
                // setTransactionSuccessful runs only if U returns normally, and endTransaction in
                // the finally block always ends the transaction, so a failure rolls it back and
                // then propagates.
                database.beginTransaction();
                f8.a_2 record;
                try {
                    // The map and builder are created fresh on each call and handed to the row
                    // callback together with the storage.
                    record = (f8.a_2) i8.l_2.U(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new w2.a_2(7, storage3, map, builder));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return record;
            default:
                // Calls task.c's a method with arguments 1 and false for each item that storage4.h
                // returns. That result must be a non-null Iterable.
                h8.k_2 task = (h8.k_2) state;
                i8.l_2 storage4 = (i8.l_2) task.b;
                storage4.getClass();
                for (c8.i_2 item : (Iterable<c8.i_2>) storage4.h(new n8.d_2(21))) {
                    ((h8.c_2) task.c).a(item, 1, false);
                }
                return null;
        }
    }

    @Override
    public final void c(UAirship airship) {
        ((VampAutoPilot) this.payload).c(airship);
    }

    @Override
    public final void d(Object o) {
        Object state = this.payload;
        switch (this.kind) {
            // Ignores the activity result's contents and restores the login screen state from the
            // view model's current result.
            case 4:
                LoginFragment fragment = (LoginFragment) state;
                androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;
                int defaultValue = LoginFragment.DEFAULT_VALUE;
                va.h_2.o(fragment, "this$0");
                LoginViewModel viewModel = fragment.getLoginViewModel();
                ErrorResource errorResource = (ErrorResource) ((androidx.lifecycle.r0_2) viewModel.resultLiveData.getValue()).d();
                ej.i_2 pair;
                LoginViewModel$LoginType loginType;
                // Short-circuiting defaults the type to Login when the error resource, its content
                // pair or the pair's second element is null.
                if (errorResource == null || (pair = (ej.i_2) errorResource.content) == null || (loginType = (LoginViewModel$LoginType) pair.b) == null) {
                    loginType = LoginViewModel$LoginType.Login;
                }
                // The selected type is posted first, and then the login status is reset to Idle.
                viewModel.postStatus(new LoginTypeSelected(loginType));
                viewModel.mutableLoginStatus.k(Status.Idle);
                break;
            // Handles a credential picker result and logs in with the chosen saved credential.
            default:
                LoginMailCheckStepFragment fragment2 = (LoginMailCheckStepFragment) state;
                androidx.activity.result.a_2 result2 = (androidx.activity.result.a_2) o;
                int defaultValue2 = LoginMailCheckStepFragment.DEFAULT_VALUE;
                va.h_2.o(fragment2, "this$0");
                LoginViewModel viewModel2 = fragment2.getViewModel();
                int resultCode = result2.a;
                viewModel2.smartLock.getClass();
                Intent data;
                Credential credential;
                // -1 is Activity.RESULT_OK, so the extra is read only for a successful result that
                // carries data.
                if (resultCode == -1 && (data = result2.b) != null) {
                    credential = (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                } else {
                    credential = null;
                }
                String password;
                if (credential != null) {
                    password = credential.e;
                } else {
                    password = null;
                }
                // Login runs only when the credential has a password and its field f is null. In
                // every other case this branch does nothing.
                if (credential != null && password != null && credential.f == null) {
                    String id = credential.a;
                    va.h_2.n(id, "credential.id");
                    LoginViewModel$LoginType type = LoginViewModel$LoginType.Login;
                    LoginViewModel.performLogin(viewModel2, new LoginTypeEvent(id, password, type), null, 6);
                    break;
                }
                break;
        }
    }

    @Override
    public final int e(Object o) {
        m8.n0_2 format = (m8.n0_2) this.payload;
        d9.m_2 codecInfo = (d9.m_2) o;
        Pattern pattern = d9.v_2.a;
        // The result is 1 when codecInfo.c accepts the format and 0 when it does not. It stays at
        // -1 when that check throws DecoderQueryException.
        int result = -1;
        try {
            result = codecInfo.c(format) ? 1 : 0;
        } catch (MediaCodecUtil$DecoderQueryException decoderError) {
        }
        return result;
    }

    @Override
    public final long f(long frameIndex) {
        r8.r_2 helper = (r8.r_2) this.payload;
        // The product is formed before dividing, so it must stay within the long range. For
        // example, 2,000,000 times an e of 44,100 gives 88,200, which is passed with 0 and
        // helper.j - 1.
        return aa.c0_2.i(frameIndex * helper.e / 1000000L, 0L, helper.j - 1L);
    }

    public final void updateRefreshRate(Display display) {
        ba.o_2 helper = (ba.o_2) this.payload;
        helper.getClass();
        if (display != null) {
            // Stores the frame duration in nanoseconds in k and 80 percent of it in l. At 60 Hz, k
            // is 16,666,666 and l is 16,666,666 × 80 / 100 = 13,333,332.
            helper.l = (helper.k = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        } else {
            aa.m_2.e("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both fields get the same fixed value after a warning is logged.
            helper.k = -9223372036854775807L;
            helper.l = -9223372036854775807L;
        }
    }

    @Override
    public final Object i(Task task) {
        wd.v_2 owner = (wd.v_2) this.payload;
        owner.getClass();
        boolean reported;
        // A successful task yields true even when the report file cannot be deleted. A failed task
        // is logged with the task's g() and yields false.
        if (task.k()) {
            wd.a_2 report = (wd.a_2) task.h();
            String reportId = report.b;
            Log.isLoggable("FirebaseCrashlytics", 3);
            File reportFile = report.c;
            if (reportFile.delete()) {
                reportFile.getPath();
                Log.isLoggable("FirebaseCrashlytics", 3);
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            reported = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.g());
            reported = false;
        }
        return reported;
    }

    @Override
    public final void invoke(Object o) {
        Object state = this.payload;
        switch (this.kind) {
            // Each kind forwards to a different method of the s1_2 listener. Kind 17 passes
            // source.a.K rather than the payload, and any kind not listed falls to the k call.
            case 16:
                d1_2 data = (d1_2) state;
                s1_2 listener = (s1_2) o;
                int value = m8.d0_2.b0;
                listener.y(data);
                break;
            case 17:
                m8.a0_2 source = (m8.a0_2) state;
                ((s1_2) o).y(source.a.K);
                break;
            case 18:
                e9.b_2 metadata = (e9.b_2) state;
                ((s1_2) o).E(metadata);
                break;
            case 19:
                m8.o_2 holder = (m8.o_2) state;
                ((s1_2) o).q(holder);
                break;
            case 20:
                p9.c_2 value2 = (p9.c_2) state;
                ((s1_2) o).w(value2);
                break;
            default:
                ba.t_2 value3 = (ba.t_2) state;
                ((s1_2) o).k(value3);
                break;
        }
    }

    @Override
    public final void j(Object o) {
        // Stands in as the bottom bar when the fragment has no binding, and update is still called
        // with it.
        BottomBarBinding defaultBinding = null;
        Object state = this.payload;
        switch (this.kind) {
            case 2:
                IxdaDexFragment fragment = (IxdaDexFragment) state;
                ErrorResource result = (ErrorResource) o;
                int defaultIndex = IxdaDexFragment.DEFAULT_INDEX;
                va.h_2.o(fragment, "this$0");
                j1.e0_2 destination = com.bumptech.glide.c_2.f(fragment).f();
                // The conditional yields Boolean true or null, so the test passes only while the
                // current navigation destination is ixdaDexFragment. Otherwise the event's content
                // is not read at all.
                if ((destination != null && destination.h == R.id.ixdaDexFragment ? true : null) != null) {
                    // A null result means the content was already handled or is absent, and
                    // nothing is updated.
                    Boolean visible = (Boolean) result.getContentIfNotHandled();
                    if (visible != null) {
                        boolean booleanValue = visible;
                        FontChangeManager manager = (FontChangeManager) fragment.authProvider.getValue();
                        ArticleViewModel articleViewModel = (ArticleViewModel) fragment.mediaViewModelProvider.getValue();
                        ToolbarBinding toolbar = fragment.binding;
                        BottomBarBinding bottomBar = toolbar != null ? (BottomBarBinding) toolbar.imageOrText : defaultBinding;
                        ((FontSizeProvider) manager).update(articleViewModel, booleanValue, bottomBar);
                        break;
                    }
                }
                break;
            default:
                // Works like kind 2 but without the navigation destination check.
                HomeFragment fragment2 = (HomeFragment) state;
                ErrorResource result2 = (ErrorResource) o;
                va.h_2.o(fragment2, "this$0");
                Boolean visible2 = (Boolean) result2.getContentIfNotHandled();
                if (visible2 != null) {
                    boolean booleanValue2 = visible2;
                    FontChangeManager manager2 = (FontChangeManager) fragment2.sessionState.getValue();
                    ArticleViewModel articleViewModel2 = fragment2.getNavigationHelper();
                    TabsBinding tabs = fragment2.getContentBinding();
                    BottomBarBinding bottomBar2 = tabs != null ? (BottomBarBinding) tabs.actionButton : defaultBinding;
                    ((FontSizeProvider) manager2).update(articleViewModel2, booleanValue2, bottomBar2);
                    break;
                }
                break;
        }
    }

    @Override
    public final void k(me.c_2 provider) {
        td.c_2 holder = (td.c_2) this.payload;
        holder.getClass();
        Log.isLoggable("FirebaseCrashlytics", 3);
        // Stores whatever the provider yields into holder.b, replacing any earlier value.
        td.a_2 value = (td.a_2) provider.get();
        holder.b.set(value);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast does no check at run time, and the original throwable
        // leaves unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
