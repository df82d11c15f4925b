/*
 * Packs several roles into one class. The constructor picks the role and records it in state: a
 * sign-in observer (0), a request tracker with a pause queue (1), a receiver holder (2), a
 * MediaCodec factory (3) and a comma-separated number joiner (5). The two Object fields and the
 * paused flag change meaning with the role. Each method casts them to the types that its own
 * constructor stored, so a call on an instance built for another role can fail with a
 * ClassCastException. toString switches on state to choose its output.
 */
package app.loader;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import androidx.lifecycle.Observer;

import auth.SignInCallback;

import codec.Codec;
import codec.CodecRequest;
import codec.HandlerThreadFactory;
import codec.OnResultListener;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import format.ActivityProvider;
import format.BillingClientWrapper;
import format.CodecOutput;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import loading.BaseLoader;

import receivers.ItemCollector;
import receivers.NavigateAction;

import request.Request;

import suppliers.BookmarkAddEvent;

import text.HtmlBuilder;

import trace.Preconditions;

import util.FlowListenerAdapter;

import views.ViewListener;

public final class CodecFactory
implements Observer,
OnResultListener,
ViewListener,
BillingClientWrapper {
    /**
     * First role-dependent slot: the BaseLoader (0), a weak-keyed Set of requests (1), the
     * application Context (2), the supplier of the first codec thread (3), or the StringBuilder
     * being appended to (5).
     */
    public final Object requests;
    /**
     * Second role-dependent slot: the SignInCallback (0), the strong List of requests held back
     * while paused (1), the ItemCollector (2), the supplier of the second codec thread (3), or the
     * CodecOutput (5).
     */
    public final Object handlerThreads;
    /**
     * Role-dependent flag: set once the sign-in result was delivered (0), requests are paused (1),
     * unregister acts only while it is true (2), async mode passed to each Codec (3), or no value
     * appended yet (5).
     */
    public boolean paused;
    // selects which of the roles below this instance plays
    public int state;

    public CodecFactory(CodecOutput codecOutput, StringBuilder stringBuilder) {
        this.state = 5;
        this.handlerThreads = codecOutput;
        this.requests = stringBuilder;
        this.paused = true;
    }

    public CodecFactory(BaseLoader directExecutor, SignInCallback callback) {
        this.state = 0;
        this.paused = false;
        this.requests = directExecutor;
        this.handlerThreads = callback;
    }

    public CodecFactory(int variableBitrate, boolean async) {
        // Both thread suppliers get the same first argument; they differ only in the second, 0 for
        // the first supplier and 1 for the second.
        this(new HandlerThreadFactory(variableBitrate, 0), new HandlerThreadFactory(variableBitrate, 1), async);
    }

    public CodecFactory(HandlerThreadFactory glThreadFactory, HandlerThreadFactory queueingThreadFactory, boolean async) {
        this.state = 3;
        this.requests = glThreadFactory;
        this.handlerThreads = queueingThreadFactory;
        this.paused = async;
    }

    public CodecFactory(Context context, Handler handler, NavigateAction navigateAction) {
        this.state = 2;
        this.requests = context.getApplicationContext();
        // The receiver is built with this instance so it can reach back into it; paused keeps its
        // default false here, so unregister does nothing until the flag is set.
        this.handlerThreads = new ItemCollector(this, handler, navigateAction);
    }

    public CodecFactory() {
        this.state = 1;
        // Backing the set with a WeakHashMap lets a request drop out of it once nothing else holds
        // it strongly; the pending list holds strong references.
        this.requests = Collections.newSetFromMap(new WeakHashMap());
        this.handlerThreads = new ArrayList();
    }

    public final boolean removeRequest(Request request) {
        // A null request counts as removed: true is returned and neither collection is touched.
        if (request == null) {
            return true;
        }
        boolean removed = ((Set)this.requests).remove(request);
        // The list removal sits left of || so it runs even when the set already held the request;
        // the request is cleared only if at least one collection had it.
        removed = ((List)this.handlerThreads).remove(request) || removed;
        if (removed) {
            request.clear();
        }
        return removed;
    }

    @Override
    public final Codec createCodec(CodecRequest codecRequest) throws IOException {
        String name = codecRequest.codecInfo.name;
        Codec codec = null;
        MediaCodec mediaCodec = null;
        try {
            // The named section covers only the creation of the MediaCodec and its Codec wrapper,
            // which takes one HandlerThread from each supplier via get(); initialize runs after
            // the section is closed.
            Preconditions.beginSection("createCodec:" + name);
            mediaCodec = MediaCodec.createByCodecName((String)name);
            codec = new Codec(mediaCodec, (HandlerThread)((BookmarkAddEvent)this.requests).get(), (HandlerThread)((BookmarkAddEvent)this.handlerThreads).get(), this.paused);
            Preconditions.endSection();
            Codec.initialize(codec, codecRequest.format, codecRequest.surface, codecRequest.crypto);
            return codec;
        }
        catch (Exception exception) {
            // On failure, release whatever exists: the Codec wrapper if it was built, otherwise
            // the bare MediaCodec if creation got that far; then rethrow.
            if (codec == null) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } else {
                codec.release();
            }
            throw exception;
        }
    }

    public final void recycleRequests() {
        // Every tracked request that is neither complete nor already cleared is cleared. While
        // paused it is then kept in the pending list for clearRequests to handle; otherwise it is
        // restarted at once with begin.
        Iterator iterator = ((ArrayList<Request>)FlowListenerAdapter.snapshot((Set)this.requests)).iterator();
        block0:
        while (true) {
            while (iterator.hasNext()) {
                Request request = (Request)iterator.next();
                if (request.isComplete() || request.isCleared()) continue;
                request.clear();
                if (this.paused) {
                    ((List)this.handlerThreads).add(request);
                    continue block0;
                }
                request.begin();
            }
            break;
        }
    }

    @Override
    public final void appendValue(int n, ActivityProvider provider) {
        // Example: appending 3, 7 and 9 builds "3", then "3, 7", then "3, 7, 9". Only the first
        // call, which sees the true flag set by the constructor, skips the separator.
        if (this.paused) {
            this.paused = false;
            ((StringBuilder)this.requests).append(n);
            return;
        }
        ((StringBuilder)this.requests).append(", ");
        ((StringBuilder)this.requests).append(n);
    }

    public final void clearRequests() {
        // Unpauses and begins every tracked request that is neither complete nor running,
        // including those queued by recycleRequests, then empties the pending list.
        this.paused = false;
        for (Request request : (ArrayList<Request>)FlowListenerAdapter.snapshot((Set)this.requests)) {
            if (request.isComplete() || request.isRunning()) continue;
            request.begin();
        }
        ((List)this.handlerThreads).clear();
    }

    public final void unregister(boolean value) {
        // Unregisters the ItemCollector from the application context only while the flag is set;
        // resetting the flag makes a second call do nothing.
        if (this.paused) {
            ((Context)this.requests).unregisterReceiver((ItemCollector)this.handlerThreads);
            this.paused = false;
        }
    }

    @Override
    public final boolean onViewAttached(View view) {
        HtmlBuilder.checkValue(this.requests);
        // never returns normally
        throw null;
    }

    @Override
    public final void onChanged(Object object) {
        // The emitted value carries nothing. Each change passes the activity's d and e fields to
        // setResult, finishes the activity and sets paused, which LoaderViewModel.onCleared
        // checks.
        object = (Void)object;
        SignInCallback callback = (SignInCallback)this.handlerThreads;
        SignInHubActivity signInHubActivity = (SignInHubActivity)callback.activity;
        signInHubActivity.setResult(signInHubActivity.d, signInHubActivity.e);
        signInHubActivity.finish();
        this.paused = true;
    }

    @Override
    public final String toString() {
        // Role 1 reports the set size and the flag, for example "...{numRequests=2,
        // isPaused=false}". Role 0 leaves the switch and delegates to the callback, and every
        // other role uses Object.toString.
        switch (this.state) {
            default: {
                return super.toString();
            }
            case 1: {
                return super.toString() + "{numRequests=" + ((Set)this.requests).size() + ", isPaused=" + this.paused + "}";
            }
            case 0:
        }
        return ((SignInCallback)this.handlerThreads).toString();
    }
}
