/*
 * Resolves a document's elements without refresh and drops the result.
 */
package app.actions

import androidx.appcompat.app.AppCompatActivity
import app.config.KoinDefinitions
import logging.AppLog
import ch.nzz.vamp.data.model.NavigationPayload
import ch.nzz.vamp.objects.DocType

suspend fun openDocumentJob(viewModel: HomeViewModel, appCompatActivity: AppCompatActivity, payload: NavigationPayload, docType: DocType) {
    try {
        viewModel.profileManager.resolveElements(appCompatActivity, payload, docType, false, KoinDefinitions.emptyStickyBarResolver)
    } catch (e: Exception) {
        AppLog.e(e)
    }
}
