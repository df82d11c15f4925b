package app.di2

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.feedback.FeedbackViewModel
import app.tracking.TrackingManager
import ch.nzz.vamp.utils.appvisibility.DefaultAppVisibilityState
import ij.f_2
import ij.g_2
import ij.i_2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.internal.z_2
import lm.b_2
import va.h_2
import y6.n_2

/**
 * Two-argument functions that share one class; [id] picks the body that [invoke] runs.
 */
class FunctionTable(private val id: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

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
            ?.let { runCatching { findViewById<WebView?>(it) }.onFailure { no.d_2.a.e(it) }.getOrNull() }

    /** Adds [element] to [acc]; for id 5 the continuation interceptor is kept last. */
    fun combine(element: g_2, acc: i_2): i_2 {
        // Id 6 adds the element with acc.i and does no reordering.
        if (id != 5) {
            return acc.i(element)
        }
        var result: i_2 = element
        // If the accumulator without the element's key is the empty value, the element alone is
        // the result.
        val removed = acc.R(element.key)
        val empty = ij.j_2.a
        if (removed !== empty) {
            val interceptorKey = ze.b_2.f
            val interceptor = removed.l0(interceptorKey) as f_2?
            result = if (interceptor == null) {
                ij.d_2(element, removed)
            } else {
                // The interceptor is taken out and put back as the first argument of d_2, so it
                // keeps that position whatever else is added.
                val left = removed.R(interceptorKey)
                if (left === empty) ij.d_2(interceptor, element) else ij.d_2(interceptor, ij.d_2(element, left))
            }
        }
        return result
    }

    /** The serializer for [clazz] with the given type arguments; for ids other than 13 it is made nullable. */
    fun serializerFor(clazz: wj.d_2<Any>, types: List<*>): b_2<*>? {
        // A null result from x0 throws here.
        val serializers = h_2.x0(rm.f_2.a, types, true)!!
        val serializer = h_2.k0(clazz, types, serializers)
        return if (id == 13) serializer else serializer?.let { n_2.J(it) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any id outside 0..12, including 13 and 14, falls through to the serializer lookup, with
        // p1 as the class and p2 as the type arguments.
        return when (id) {
            0 -> DefaultAppVisibilityState()
            1 -> FeedbackViewModel(
                (p1 as bo.d_2).a(null, TrackingManager::class, null) as TrackingManager
            )
            // Ids 2 and 3 run the same lookup.
            2, 3 -> (p1 as FragmentActivity).findWebView(p2 as String)
            4 -> {
                val acc = p1 as String
                val element = p2 as g_2
                // Joins with a comma and no leading separator: "" plus A gives "A", then "A" plus
                // B gives "A, B".
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            5, 6 -> combine(p2 as g_2, p1 as i_2)
            7 -> p1 as Boolean
            8 -> p1 == p2
            // Adds one per call and ignores p2; folding three elements from 0 gives 3.
            9 -> (p1 as Int) + 1
            10 -> p1
            11 -> {
                // Id 11 always returns null.
                aj.a_2.y(p1)
                null
            }
            12 -> p1 as z_2
            else -> serializerFor(p1 as wj.d_2<Any>, p2 as List<*>)
        }
    }
}
