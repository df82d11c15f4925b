/*
 * Wraps one backing object whose type is chosen by the constructor: SharedPreferences, a PoolKey
 * queue, a list of tag-group mutations, a MeasurementService or any other object. Each method
 * casts store to the type it needs, so a method that does not match the constructor used throws
 * ClassCastException. The ServiceProvider accessors throw NullPointerException, except build. The
 * key-format and matching hooks throw UnsupportedOperationException unless a subclass overrides
 * them.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.async.Checks
import app.common.ConfigSource
import app.loader.IndexedLoader
import app.loader.JobTracker
import app.loader.Loader
import app.loader.LoaderRegistry
import app.loader.LoaderSource
import timber.log.Timber
import app.measurement.EventLog
import app.measurement.MeasurementService
import app.measurement.Scheduler
import app.measurement.ServiceProvider
import app.mutations.TagGroupMutation
import app.pool.PoolKey
import app.tags.TagUtils
import app.time.Clock
import app.util.Util
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.MessageLite
import com.google.crypto.tink.shaded.protobuf.AbstractMessageLite
import com.google.crypto.tink.shaded.protobuf.ByteString
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Queue

abstract class PreferencesStore : JobTracker, ServiceProvider {
    /* Backing object: preferences, a pool queue, a mutation list or a measurement service, depending on the constructor. */
    val store: Any

    /**
     * Stores the given object as is. build() later needs it to be a LoaderSource, and matches()
     * needs a TextMatcher.
     */
    constructor(store: Any) {
        this.store = store
    }

    constructor(logger: MeasurementService) {
        Checks.checkNotNull(logger)
        this.store = logger
    }

    constructor(sharedPreferences: SharedPreferences) {
        this.store = requireNotNull(sharedPreferences) { "sharedPreferences" }
    }

    /**
     * Kind 12 selects an empty list for addTagGroup and addTagGroupAlt. Any other kind selects a
     * PoolKey queue with capacity 20 for obtain and recycle.
     */
    constructor(kind: Int) {
        if (kind != 12) {
            val chars = Util.charTable
            this.store = ArrayDeque<PoolKey>(20)
        } else {
            this.store = ArrayList<Any?>()
        }
    }

    /**
     * Valid only when the store is a MeasurementService. It calls checkInitialized and then
     * checkOnThread on its scheduler, in that order.
     */
    open fun release() {
        val scheduler = (this.store as MeasurementService).scheduler
        MeasurementService.checkInitialized(scheduler)
        scheduler.checkOnThread()
    }

    final override fun scheduler(): Scheduler = throw NullPointerException()

    final override fun context(): Context = throw NullPointerException()

    final override fun eventLog(): EventLog = throw NullPointerException()

    final override fun clock(): Clock = throw NullPointerException()

    /**
     * Wraps the store, cast to LoaderSource, in an IndexedLoader with 2. The registry argument is
     * not read.
     */
    final override fun build(registry: LoaderRegistry): Loader = IndexedLoader(store as LoaderSource, 2)

    final override fun settings(): ConfigSource = throw NullPointerException()

    /**
     * obtain() calls this when the pool is empty, so pooled subclasses must override it.
     */
    open fun createDefault(): PoolKey = throw UnsupportedOperationException()

    /**
     * matches() returns this whenever the matcher gives no 0 or 1 verdict.
     */
    open fun isEmpty(): Boolean = throw UnsupportedOperationException()
    open fun createKey(keyFormat: AbstractMessageLite<*, *>): MessageLite = throw UnsupportedOperationException()

    @Throws(InvalidProtocolBufferException::class)
    open fun parseFrom(bytes: ByteString): MessageLite = throw UnsupportedOperationException()

    @Throws(GeneralSecurityException::class)
    open fun validate(keyFormat: AbstractMessageLite<*, *>): Unit = throw UnsupportedOperationException()

    fun matches(sequence: CharSequence?, i: Int): Boolean {
        // An offset equal to the length is allowed. For "abc", i = 3 passes, while i = 4, i = -1
        // or a null sequence throws IllegalArgumentException.
        if ((sequence == null) || (i < 0) || (sequence.length - i < 0)) {
            throw IllegalArgumentException()
        } else {
            // Matcher result 0 means true, 1 means false; anything else falls back to the default.
            return when ((store as TextMatcher?)?.check(sequence, i)) {
                null -> isEmpty()
                0 -> true
                1 -> false
                else -> isEmpty()
            }
        }
    }

    /**
     * Accepts every ID by default. Subclasses can reject tag-group IDs here.
     */
    open fun isValidKey(input: String): Boolean = true

    /**
     * Trims the ID. A blank ID is logged and dropped, while IDs rejected by isValidKey and item
     * sets that normalize to empty are dropped without a log. Otherwise one mutation is queued
     * whose first slot holds a single entry. For example, " news " with {"a"} queues {"news": the
     * normalized set}.
     */
    fun addTagGroup(groupId: String?, items: Set<String>?) {
        val key = groupId!!.trim()
        if (key.isBlank()) {
            Timber.e("The tag group ID string cannot be null.")
            return
        }
        if (!isValidKey(key)) {
            return
        }
        val tags: HashSet<String> = TagUtils.normalize(items)
        if (tags.isEmpty()) {
            return
        }
        val map = HashMap<String, Set<String>>()
        // Copying into a new HashSet keeps the queued mutation from sharing the set returned by
        // normalize.
        map[key] = HashSet(tags)
        @Suppress("UNCHECKED_CAST")
        (store as MutableList<Any?>).add(TagGroupMutation(map, null, null))
    }

    /**
     * Same checks as addTagGroup, but the map goes into the mutation's second slot instead of the
     * first.
     */
    fun addTagGroupAlt(groupId: String?, items: Set<String>?) {
        val key = groupId!!.trim()
        if (key.isBlank()) {
            Timber.e("The tag group ID string cannot be null.")
            return
        }
        if (!isValidKey(key)) {
            return
        }
        val tags: HashSet<String> = TagUtils.normalize(items)
        if (tags.isEmpty()) {
            return
        }
        val map = HashMap<String, Set<String>>()
        map[key] = HashSet(tags)
        @Suppress("UNCHECKED_CAST")
        (store as MutableList<Any?>).add(TagGroupMutation(null, map, null))
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = (store as SharedPreferences)
        .getBoolean(
        requireNotNull(key) { "key" },
        defaultValue,
    )

    /**
     * getInt and putInt take the value before the key, unlike the other accessors.
     */
    fun getInt(defaultValue: Int, key: String?): Int = (store as SharedPreferences).getInt(key, defaultValue)

    fun getString(key: String?, defValue: String?): String? = (store as SharedPreferences)
        .getString(
        key,
        defValue,
    )

    @Suppress("UNCHECKED_CAST")
    fun obtain(): PoolKey = (store as Queue<PoolKey>).poll() ?: createDefault()

    @Suppress("UNCHECKED_CAST")
    fun recycle(item: PoolKey) {
        (store as Queue<PoolKey>).run { if (size < 20) offer(item) }
    }

    /**
     * A missing "readArticles_BZ" set gives an empty list.
     */
    fun readArticles(): List<String> =
        (store as SharedPreferences).getStringSet("readArticles_BZ", emptySet())?.toList() ?: emptyList()

    /**
     * Read-modify-write of the whole set. Turning it back into a set collapses duplicates, so
     * adding an already-read article leaves the set unchanged.
     */
    fun addReadArticle(stringToAdd: String) {
        val list = readArticles().toMutableList()
        list.add(stringToAdd)
        val editor = (store as SharedPreferences).edit()
        // apply() updates memory at once and writes to disk asynchronously.
        editor.putStringSet("readArticles_BZ", setOf(*list.toTypedArray())).apply()
    }

    fun putBoolean(key: String?, value: Boolean) {
        (store as SharedPreferences).edit().putBoolean(key, value).apply()
    }

    fun putInt(intValue: Int, key: String?) {
        (store as SharedPreferences).edit().putInt(key, intValue).apply()
    }

    fun putString(key: String?, stringValue: String?) {
        (store as SharedPreferences).edit().putString(key, stringValue).apply()
    }
}
