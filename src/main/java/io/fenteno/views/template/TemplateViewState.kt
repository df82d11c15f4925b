/*
 * The states and one-off requests a template screen can move through: loading results, alerts,
 * purchase steps and navigation to other content. Because the class is sealed, a when over it can
 * cover every case without an else branch.
 */
package io.fenteno.views.template

import io.fenteno.ext.PLYAlertMessage
import io.fenteno.models.PLYPlan

internal sealed class TemplateViewState {
    object Empty: TemplateViewState()
    /**
     * The block is optional and defaults to null, so an alert can be shown with nothing to run
     * afterward.
     */
    class DisplayAlert(val alert: PLYAlertMessage, val block: (() -> Unit)? = null): TemplateViewState()
    /**
     * onCancelled is nullable but has no default, so every caller must pass it, even as null.
     */
    class ConfirmPurchase(val name: String, val plan: PLYPlan, val onCancelled: (() -> Unit)?): TemplateViewState()
    class OpenPresentation(val id: String): TemplateViewState()
    class OpenPlacement(val id: String): TemplateViewState()
    class OpenWebView(val title: String?, val url: String): TemplateViewState()
    class OpenPDF(private val title: String?, val url: String): TemplateViewState()
    object OpenPromoCode: TemplateViewState()
    class OpenExternalDeepLink(val url: String): TemplateViewState()
    class Purchase(val plan: PLYPlan): TemplateViewState()
    object RefreshPresentation: TemplateViewState()
    object RestoreState: TemplateViewState()
    object Loaded: TemplateViewState()
    object SelfClose: TemplateViewState()
    object LoadFailure: TemplateViewState()
}
