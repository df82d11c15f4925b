/*
 * Resolves the elements for a navigation payload and either triggers a login request or posts
 * conversion elements for display. Registration-required elements end processing, and the login is
 * requested only for articles not treated as refreshed briefings. Otherwise elements are parsed,
 * filtered and posted on consentLive together with the playback status.
 */
package app.actions

import androidx.appcompat.app.AppCompatActivity
import app.config.KoinDefinitions
import app.events.ErrorResource
import logging.AppLog
import app.tracking.PlaybackStatus
import ch.nzz.vamp.data.model.NavigationPayload
import ch.nzz.vamp.data.model.TrackableThunderResponse
import ch.nzz.vamp.errorshandling.ReloadDataEvent
import ch.nzz.vamp.objects.DocType
import ch.nzz.vamp.objects.ThunderElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun trackThunderJob(
    payload: NavigationPayload?,
    viewModel: HomeViewModel,
    docType: DocType,
    activity: AppCompatActivity,
    refresh: Boolean,
    status: PlaybackStatus,
    tracked: Boolean
) {
    try {
        // A null payload or missing metadata ends the job silently, with no log and no reload.
        val metadata = payload?.metadata ?: return
        AppLog.tag("TrackThunderEvent")
        AppLog.i("metadata: ${viewModel.gsonProvider.gson.toJson(metadata)}, docType: $docType")
        val resolvingElements = viewModel.profileManager.resolveElements(activity, payload, docType, refresh, KoinDefinitions.emptyStickyBarResolver)

        // Briefing pages opened with refresh are handled like non-article documents
        val refresh2 = metadata.url.orEmpty().contains("briefing") && refresh

        // A single element with the registration prefix suppresses all conversion elements.
        if (resolvingElements.any { it.startsWith(ThunderElement.RegistrationRequired.value) }) {
            if (docType == DocType.Article && !refresh2) {
                withContext(Dispatchers.Main) {
                    applyCountryJob(viewModel, status, tracked)
                }
            }
            return@trackThunderJob
        }
        val elements = viewModel.parseThunderElements(resolvingElements).run {
            viewModel.filterThunderElements(this, refresh2)
        }
        viewModel.consentLive.postValue(ErrorResource(TrackableThunderResponse(viewModel.thunderManager.loadConversionElements(elements), status)))
    } catch (e: Exception) {
        AppLog.e(e)
        viewModel.reloadData(ReloadDataEvent.WebView)
    }
}
