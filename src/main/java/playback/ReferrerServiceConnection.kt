/*
 * Implements one ServiceConnection for several bindings, with the behaviour chosen by the integer
 * kind that the constructor sets. Two untyped slots, first and second, hold each kind's
 * collaborators. Kind 0 attaches a bound in-process playback service to a PlaybackController.
 * Kinds 1 and 3 turn the binder into an install-referrer service interface. Kind 2 puts the binder
 * on a blocking queue that takeBinder reads once. Both framework callbacks cast first and second
 * by kind, so a mismatched kind ends in a ClassCastException.
 */
package playback

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import app.audio.player.LocalBinder
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.internal.measurement.b0_2
import com.google.android.gms.internal.measurement.z_2
import gb.p2_2
import gb.y2_2
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import m7.c0_2

/**
 * One connection type for several services; [kind] selects the behaviour:
 * 0 playback service, 1 referrer client, 2 blocking binder hand-off, 3 measurement referrer.
 */
class ReferrerServiceConnection private constructor(
    var kind: Int,
    val first: Any?,
    val second: Any?,
) : ServiceConnection {

    /**
     * Kind 0 keeps the controller in first and the optional listener in second.
     */
    constructor(connector: PlaybackController, listener: PlaybackListener?) : this(0, connector, listener)

    /**
     * Kind 3 keeps the handler in second; the name in first is not read by either callback.
     */
    constructor(handler: p2_2, name: String) : this(3, name, handler)

    /**
     * Delegates with flags 0.
     */
    constructor(client: z5.a_2, listener: c0_2) : this(client, listener, 0)

    /**
     * Kind 1 keeps the listener in first and the client in second; flags is not stored.
     */
    constructor(client: z5.a_2, listener: c0_2, flags: Int) : this(1, listener, client)

    /**
     * Kind 2 uses first to mark whether the binder was taken and second to buffer binders from
     * onServiceConnected.
     */
    constructor() : this(2, AtomicBoolean(false), LinkedBlockingDeque<IBinder>())

    @Throws(InterruptedException::class)
    fun takeBinder(): IBinder {
        // compareAndSet lets only the first caller through; any later call throws
        // IllegalStateException, even while the first call is still waiting.
        check((first as AtomicBoolean).compareAndSet(false, true)) { "Binder already consumed" }
        // take blocks until onServiceConnected queues a binder.
        @Suppress("UNCHECKED_CAST")
        return (second as BlockingQueue<IBinder>).take()
    }

    override fun onServiceDisconnected(name: ComponentName) {
        when (kind) {
            0 -> {
                val connector = first as PlaybackController
                // Clears the service reference first, then detaches the media callback only when
                // both the callback and the controller exist.
                connector.playbackService = null
                val callback = connector.mediaCallback
                if (callback != null) {
                    val controller = connector.mediaController
                    if (controller != null) {
                        controller.unregisterCallback(callback)
                    }
                }
            }
            1 -> {
                com.bumptech.glide.c_2.l("Install Referrer service disconnected.")
                val client = second as z5.a_2
                // Puts the client back in state 0 with no service, the opposite of the state 2 set
                // on connect.
                client.c = null
                client.a = 0
                (first as InstallReferrerStateListener).javaClass
            }
            // Kind 2 ignores disconnects, and any binder already queued stays there.
            2 -> Unit
            else -> {
                val log = (second as p2_2).a.i
                y2_2.k(log)
                log.M.b("Install Referrer Service disconnected")
            }
        }
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder?) {
        when (kind) {
            0 -> {
                // The cast expects an in-process LocalBinder; a remote or null binder throws here.
                val binder = service as LocalBinder
                val connector = first as PlaybackController
                connector.playbackService = binder.service
                PlaybackController.connectMediaController(connector)
                val listener = second as PlaybackListener?
                listener?.onPlaybackStateChanged(connector.playbackState)
                listener?.onDisconnected()
            }
            1 -> {
                Log.isLoggable("InstallReferrerClient", 2)
                val client = second as z5.a_2
                val referrerService: da.c_2? = if (service == null) {
                    null
                } else {
                    // For a binder in the same process, queryLocalInterface returns the
                    // implementing object directly; otherwise the binder is wrapped in a proxy.
                    val local = service.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService")
                    if (local is da.c_2) local else da.a_2(service)
                }
                // The service is stored before the state is set to 2 and the listener is called
                // with 0.
                client.c = referrerService
                client.a = 2
                (first as c0_2).a(0)
            }
            2 -> {
                // A null binder is dropped, so takeBinder keeps waiting.
                if (service != null) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        (second as BlockingQueue<IBinder>).put(service)
                    } catch (e: InterruptedException) {
                    }
                }
            }
            else -> {
                val handler = second as p2_2
                if (service != null) {
                    try {
                        val local = service.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService")
                        // Makes the same choice between the local object and a proxy as kind 1.
                        val referrerService: b0_2? = if (local is b0_2) local else z_2(service)
                        if (referrerService == null) {
                            val log = handler.a.i
                            y2_2.k(log)
                            log.i.b("Install Referrer Service implementation was not found")
                        } else {
                            val log = handler.a.i
                            y2_2.k(log)
                            log.M.b("Install Referrer Service connected")
                            val scheduler = handler.a.x
                            y2_2.k(scheduler)
                            // Further work with the service goes to the scheduler as a task built
                            // from this connection and the service.
                            scheduler.I(j0.a_2(9, this, referrerService, this))
                        }
                    } catch (e: RuntimeException) {
                        val log = handler.a.i
                        y2_2.k(log)
                        log.i.c(e, "Exception occurred while calling Install Referrer API")
                    }
                } else {
                    val log = handler.a.i
                    y2_2.k(log)
                    log.i.b("Install Referrer connection returned with null binder")
                }
            }
        }
    }
}
