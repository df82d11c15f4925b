/*
 * Serves two completion hooks of the stored-credentials flow, selected by the constructor used.
 * Kind 0 ignores the finished task's result and asks the credentials client for stored
 * credentials: it queues a request call on the client, turns the call into a task, and hands that
 * task's completion to a ResolutionCallback for the waiting continuation. Kind 1 removes a
 * finished task source from the registry's pending map.
 */
package app.login;

import android.support.v4.media.e_2;

import app.api.ApiBase;
import app.apiclient.ApiClient;
import app.async.CancellableContinuation;
import app.async.CancellableContinuationImpl;
import app.async.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import app.common.AuthApi;
import app.config.ResolutionCallback;
import app.credentials.CredentialRequest;
import app.credentials.CredentialsClient;
import app.pending.PendingResults;
import app.registry.ListenerRegistry;
import app.requests.CredentialRequestCall;
import app.results.ResultConverter;
import app.tasks.OnCompleteListener;
import app.tasks.Task;
import app.tasks.TaskSource;

import java.util.Map;

public final class SmartLockCompleteListener implements OnCompleteListener {
    // 0: request stored credentials, 1: unregister a finished task.
    public final int kind;
    public final Object source;
    public final Object owner;

    /**
     * Kind 0: source is the client, and owner is the continuation that awaits the credentials.
     */
    public SmartLockCompleteListener(CredentialsClient client, CancellableContinuationImpl continuation) {
        this.kind = 0;
        this.source = client;
        this.owner = continuation;
    }

    /**
     * Kind 1 swaps the roles: owner is the registry, and source is the task.
     */
    public SmartLockCompleteListener(ListenerRegistry registry, TaskSource task) {
        this.kind = 1;
        this.owner = registry;
        this.source = task;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(task, "it");
                String[] types = new String[0];
                CredentialRequest request = new CredentialRequest(4, true, types, null, null, false, null, null, false);
                ApiBase api = (CredentialsClient) this.source;
                // getClass fails with NullPointerException on a null client or a null
                // AuthApi.credentials.
                api.getClass();
                AuthApi.credentials.getClass();
                ApiClient client = api.client;
                Preconditions.checkNotNull(client, "client must not be null");
                CredentialRequestCall call = new CredentialRequestCall(client, request, 0);
                client.queue.enqueue(0, call);
                e_2 mapper = new e_2(27);
                PendingResults.toTask(call, new ResultConverter(mapper, 1))
                        .addOnCompleteListener(new ResolutionCallback((CancellableContinuation) this.owner, 2));
                break;
            // The completed task argument is unused here; Map.remove of a source that is no longer
            // pending does nothing.
            default:
                ((Map) ((ListenerRegistry) this.owner).pending).remove((TaskSource) this.source);
        }
    }
}
