/*
 * Packs many small two-argument functions into one class. Each instance carries an id, and invoke
 * switches on that id, casting the untyped arguments to what the chosen branch expects. The
 * companion holds one shared instance per listed id, for use wherever a (Any?, Any?) -> Any? is
 * wanted. Ids 0 and 1 build app objects and ids 2 and 3 look up a web view. Ids 4 to 6 print or
 * merge coroutine context elements, ids 7 to 12 hand back an argument, a comparison, a count or
 * null, and all other ids go to serializerFor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.feedback.FeedbackViewModel
import app.tracking.TrackingManager
import ch.nzz.vamp.utils.appvisibility.DefaultAppVisibilityState
import kotlin.coroutines.ContinuationInterceptor as f_2
import kotlin.coroutines.CoroutineContext.Element as g_2
import kotlin.coroutines.CoroutineContext as i_2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.internal.z_2
import kotlinx.serialization.KSerializer as b_2
import kotlinx.serialization.builtins.nullable
import va.h_2

/**
 * Two-argument functions that share one class; [id] picks the body that [invoke] runs.
 */
class FunctionTable(private val id: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Ids 2 and 3 have no shared instance here, but invoke still handles them if such an instance
     * is created elsewhere.
     */
    companion object {
        @JvmField val appVisibilityState = FunctionTable(0)
        @JvmField val feedbackViewModel = FunctionTable(1)
        @JvmField val contextToString = FunctionTable(4)
        @JvmField val plusContext = FunctionTable(5)
        @JvmField val plusElement = FunctionTable(6)
        @JvmField val keepFlag = FunctionTable(7)
        @JvmField val areEqual = FunctionTable(8)
        @JvmField val countElements = FunctionTable(9)
        @JvmField val keepAccumulator = FunctionTable(10)
        @JvmField val dropState = FunctionTable(11)
        @JvmField val keepThreadState = FunctionTable(12)
        @JvmField val serializerForClass = FunctionTable(13)
        @JvmField val nullableSerializerForClass = FunctionTable(14)
    }

    /** Looks up a web view by its id name; lookup failures are logged and give null. */
    fun FragmentActivity.findWebView(webViewId: String): WebView? =
        resources.getIdentifier(webViewId, "id", packageName).takeIf { it != 0 }
            ?.let { runCatching { findViewById<WebView?>(it) }.onFailure { timber.log.Timber.e(it) }.getOrNull() }

    /** Adds [element] to [acc]; for id 5 the continuation interceptor is kept last. */
    fun combine(element: g_2, acc: i_2): i_2 {
        // Through invoke, this branch is only reached with id 6, which is a plain plus.
        if (id != 5) {
            return acc.plus(element)
        }
        // If acc holds nothing but an element under the same key, removed is empty and element
        // alone replaces it.
        var result: i_2 = element
        val removed = acc.minusKey(element.key)
        val empty = kotlin.coroutines.EmptyCoroutineContext
        if (removed !== empty) {
            val interceptorKey = f_2.Key
            val interceptor = removed.get(interceptorKey) as f_2?
            result = if (interceptor == null) {
                kotlin.coroutines.CombinedContext(removed, element)
            } else {
                // The interceptor is taken out and put back as the outermost element, so it
                // keeps that position whatever else is added.
                val left = removed.minusKey(interceptorKey)
                if (left === empty) kotlin.coroutines.CombinedContext(element, interceptor) else kotlin.coroutines.CombinedContext(kotlin.coroutines.CombinedContext(left, element), interceptor)
            }
        }
        return result
    }

    /** The serializer for [clazz] with the given type arguments; for ids other than 13 it is made nullable. */
    fun serializerFor(clazz: kotlin.reflect.KClass<Any>, types: List<*>): b_2<*>? {
        // The !! makes a null result fail with a NullPointerException before any lookup.
        val serializers = h_2.x0(kotlinx.serialization.modules.EmptySerializersModule(), types, true)!!
        val serializer = h_2.k0(clazz, types, serializers)
        // With id 14 the serializer is wrapped by nullable, and a null serializer stays null.
        return if (id == 13) serializer else serializer?.let { it.nullable }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            0 -> DefaultAppVisibilityState()
            1 -> FeedbackViewModel(
                (p1 as org.koin.core.scope.Scope).get<TrackingManager>(TrackingManager::class, null, null)
            )
            2, 3 -> (p1 as FragmentActivity).findWebView(p2 as String)
            // This is a fold step that joins elements with ", ": "" with A gives "A", then "A"
            // with B gives "A, B".
            4 -> {
                val acc = p1 as String
                val element = p2 as g_2
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            // The accumulator comes first and the element second, so the arguments are swapped for
            // combine.
            5, 6 -> combine(p2 as g_2, p1 as i_2)
            7 -> p1 as Boolean
            8 -> p1 == p2
            // This is a counting step: an accumulator of 2 gives 3.
            9 -> (p1 as Int) + 1
            10 -> p1
            11 -> {
                // The !! throws if p1 is null; otherwise the result is always null.
                p1!!
                null
            }
            12 -> p1 as z_2
            else -> serializerFor(p1 as kotlin.reflect.KClass<Any>, p2 as List<*>)
        }
    }
}
