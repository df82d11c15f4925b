/*
 * Packs several unrelated one-argument callbacks into one class, so a call site passes a kind and
 * two captured values instead of a lambda of its own. invoke casts its argument and the captures
 * to the types that kind expects; a wrong kind or a mismatched value fails only when the callback
 * runs.
 */
package app.lambdas

import android.webkit.WebView
import app.purchase.ProfileRepository
import app.ui.binding.ToolbarBinding
import com.android.billingclient.api.SkuDetails
import com.prirovan.connector.sdk.remoting.ApiResponseStatus
import com.prirovan.connector.sdk.remoting.WebServiceCallback
import app.webview.WebViewFragment
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.login.LoginMailCheckStepFragment
import ch.nzz.vamp.views.NZZTextInputLayout
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Single-argument callback whose body is picked by [kind]; [first] and [second] hold the values
 * captured for that body.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Kinds with no branch throw IllegalArgumentException; kind 4, for example, throws.
        when (kind) {
            3 -> {
                // Loads the store's details of the products with the given ids and resumes the
                // waiting caller with them, or with the failure.
                val continuation = p1 as CancellableContinuation<Any?>
                // first holds the repository whose connector runs the query; second holds the
                // product ids.
                val repository = first as ProfileRepository
                val productIds = second as List<*>
                // Each id is cast to String; an id of any other type throws ClassCastException
                // before the query starts.
                repository.c1ProfileService.connector.purchaseController.queryAvailableSubscriptions(productIds.map { it as String }, object : WebServiceCallback<List<SkuDetails>> {
                    // A null response resumes the caller with null.
                    override fun onSuccess(status: ApiResponseStatus?, response: List<SkuDetails>?) { continuation.resume(response) }
                    // Cancelling makes the waiting caller see a CancellationException.
                    override fun onCancel() { continuation.cancel() }
                    // The caller's suspended call rethrows e.
                    override fun onFailure(e: Exception) { continuation.resumeWith(Result.failure(e)) }
                })
            }
            5 -> {
                // A valid address is checked with the service; an invalid one shows the input's
                // error instead.
                val binding = first as ToolbarBinding
                val fragment = second as LoginMailCheckStepFragment
                // p1 is whether the entered address is valid.
                if (p1 as Boolean) {
                    fragment.viewModel.checkEmail(fragment.email)
                } else {
                    (binding.dividerView as NZZTextInputLayout).error = fragment.getString(R.string.login_error_email_insert)
                }
            }
            8 -> {
                // The page gives the article's height in CSS pixels (or no number); the reading
                // progress is the scrolled distance over the distance the article can scroll.
                val webView = first as WebView
                val fragment = second as WebViewFragment
                // A null or non-numeric string returns without touching the progress view.
                val articleHeight = (p1 as String?)?.toFloatOrNull() ?: return
                // For example, a height of 2000 at density 2.5 gives 5000 device pixels; in a view
                // 1800 pixels high, 3200 remain to scroll.
                val scrollable = (articleHeight * webView.resources.displayMetrics.density).toInt() - webView.height
                // Clamping at zero covers an article shorter than the view, where the difference
                // would be negative.
                fragment.binding?.readingProgressView?.updateProgress(scrollable.coerceAtLeast(0), fragment.scrollPosition)
            }
            24 -> {
                // The descriptor of a sealed class: its type name, then its value, which is one of
                // the subclasses, each listed once under its serial name.
                val builder = p1 as ClassSerialDescriptorBuilder
                val serializer = first as SealedClassSerializer<*>
                @Suppress("UNCHECKED_CAST")
                val subclassSerializers = second as Array<out KSerializer<*>>
                // type comes first, so a decoder reads the subclass name before it reads the
                // value.
                builder.element("type", String.serializer().descriptor)
                // CONTEXTUAL, because the value's shape depends on the type read before it.
                val elementDescriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Sealed<${serializer.baseClass.simpleName}>",
                    SerialKind.CONTEXTUAL,
                ) {
                    // distinct drops repeated serializer instances, because the builder throws
                    // when the same element name is added twice.
                    subclassSerializers.distinct().forEach { element(it.descriptor.serialName, it.descriptor) }
                }
                // The value element's descriptor lists every subclass as an alternative.
                builder.element("value", elementDescriptor)
            }
            else -> throw IllegalArgumentException("No callback for kind $kind")
        }
    }
}
