/*
 * Several callback interfaces are served by one object that stores four untyped values. Each
 * interface method casts those values to the types that method needs. An instance therefore only
 * works for the interface whose argument types it was built with, and any other call fails with a
 * ClassCastException. The entry points cover caching a result on success, mapping a SQL query
 * result, reacting to an image load flag, and continuing a remote config fetch once the
 * installation ID and token tasks finish.
 */
package app.misc

import android.database.sqlite.SQLiteDatabase
import android.widget.ImageView

import ch.CacheEntry
import ch.CacheKey
import ch.IntCallback
import ch.ResultCache

import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

import java.util.Date

import kotlin.jvm.internal.Ref

import com.google.android.gms.tasks.Task

import m7.ConfigRunnable

import se.SchemaInfo

import ai.BooleanListener

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import com.google.firebase.installations.InstallationTokenResult

import app.actions.RowMapper

import app.records.ResponseRecord

import com.google.android.gms.tasks.Tasks

import ui.control.ImageLoadTask
import ui.control.ImageLoader

import wd.ResponseHandler

import app.collect.builder.CacheWriteContinuation

// Shared holder for several callbacks; each interface method casts the four values to the types it expects.
class DeferredCallback(
    @JvmField val owner: Any,
    @JvmField val input: Any,
    @JvmField val secondary: Any,
    @JvmField val callback: Any
) : QueryMapper, com.google.android.gms.tasks.Continuation<Any?, Any>, BooleanListener, IntCallback {

    /**
     * The arguments arrive in the reverse order of the primary constructor and are swapped back,
     * which matches the casts in onLoadState.
     */
    constructor(callback: ImageView, secondary: ImageLoader, input: String, owner: Ref.BooleanRef) : this(owner, input, secondary, callback)

    override fun onResult(i: Int) {
        val owner = owner as ResultCache
        val input = input as CacheKey
        val secondary = secondary as CacheEntry
        val callback = callback as IntCallback

        // Result code 0 stores the entry under the key's id before the callback runs. Any other
        // code skips the cache but still notifies the callback.
        if (i == 0) {
            owner.entries[input.id] = secondary
        }
        callback.onResult(i)
    }

    override fun apply(o: Any?): Any {
        val owner = owner as JsAction
        val input = input as String
        val secondary = secondary as Map<*, *>
        val callback = callback as SchemaInfo

        val db = o as SQLiteDatabase
        // The stored SQL runs with no bind arguments, and the cursor is handed to a RowMapper
        // built from the other stored values.
        return JsAction.withCursor(db.rawQuery(input, emptyArray<String>()), RowMapper(7, owner, secondary, callback)) as ResponseRecord
    }

    override fun onLoadState(z: Boolean) {
        val owner = owner as Ref.BooleanRef
        val input = input as String
        val secondary = secondary as ImageLoader
        val callback = callback as ImageView

        // True only sets the shared flag. False stores a new pending ImageLoadTask on the loader,
        // passing it the same four values.
        if (z) {
            owner.element = true
        } else {
            secondary.pendingTask = ImageLoadTask(owner, input, secondary, callback, 1)
        }
    }

    override fun then(task: Task<Any?>): Any {
        val owner = owner as ConfigFetchHandler
        val input = input as Task<*>
        val secondary = secondary as Task<*>
        val callback = callback as Date

        val e: FirebaseRemoteConfigException
        // The ID task is checked before the token task, so when both have failed, the ID failure
        // is the one reported.
        if (!input.isSuccessful) {
            e = FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", input.exception)
            return Tasks.forException<Any?>(e)
        }

        if (!secondary.isSuccessful) {
            e = FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", secondary.exception)
            return Tasks.forException<Any?>(e)
        }

        val installationId = input.result as String
        val installationToken = (secondary.result as InstallationTokenResult).token
        try {
            val response = owner.fetch(installationId, installationToken, callback)
            // A nonzero status returns the response directly. Status 0 runs ConfigRunnable on the
            // cache's executor, then CacheWriteContinuation, then ResponseHandler, each step only
            // after the previous one succeeds. A thrown FirebaseRemoteConfigException becomes a
            // failed task.
            return if (response.status != 0) Tasks.forResult(response) else {
                val cache = owner.e
                val configs = response.configs
                val loader = ConfigRunnable(2, cache, configs)
                val executor = cache.executor
                Tasks.call(executor, loader).onSuccessTask(executor, CacheWriteContinuation(cache, configs)).onSuccessTask(owner.c, ResponseHandler(response, 3))
            } }
        catch (e: FirebaseRemoteConfigException) { return Tasks.forException<Any?>(e) }
    }

}
