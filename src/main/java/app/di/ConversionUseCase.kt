/*
 * Loads conversion elements for a set of settings ids, and separately fetches a token for an
 * audience. loadConversionElements walks a map from settings id to ThunderElement and makes one
 * ThunderApiClient call per element kind. It casts each result and turns any exception into an
 * error response with no settings. The collected responses are then filtered to those that carry
 * settings and rebuilt with status Idle, so failed and unhandled entries never reach the caller.
 * fetchBaumToken does not take part in that path; it only reads credentials from the same client's
 * config.
 */
package app.di

import app.api.ThunderApi
import app.config.ThunderApiClient
import logging.AppLog
import app.network.config.ConfigHelper
import ch.nzz.vamp.data.model.ConversionElement
import ch.nzz.vamp.data.model.ConversionElementResponse
import ch.nzz.vamp.objects.Status
import ch.nzz.vamp.objects.ThunderElement
import java.io.Serializable

class ConversionUseCase(
        private val thunderRepository: ThunderApiClient,
) {
    suspend fun fetchBaumToken(audienceId: String) = run {

        // Login and password come from the client's config; a null at any level of the chain
        // yields null here, and that null is passed to ConfigHelper as it is.
        val login = thunderRepository.configManager.config?.general?.baum?.login
        val password = thunderRepository.configManager.config?.general?.baum?.password
        val apiClient = ConfigHelper.buildApiClient(audienceId, login, password)
        // audienceId is used both to build the client and as the argument of getToken, whose
        // result is returned unchanged.
        apiClient.create(ThunderApi::class.java).getToken(
            (audienceId))
    }
    /**
     * The suspend calls run one after another in the map's iteration order, so the output order
     * follows the input order. Example: {"a" to StickyBar, "b" to PayWall}, where the PayWall call
     * throws, gives at most one response, for "a", and only if its settings are non-null.
     */
    suspend fun loadConversionElements(conversionIds: Map<String, ThunderElement>): List<ConversionElementResponse<out ConversionElement>> =
        conversionIds.map<String, ThunderElement, ConversionElementResponse<out ConversionElement>> { (settingsId, element) ->
            // A failed request is turned into an error response of the element's type
            when (element) {
                // The result is cast to the response type; a wrong type raises ClassCastException,
                // which the catch below turns into an error response like any other failure.
                ThunderElement.StickyBar -> {
                    try {

                         //--- Fetch Sticky Bar
                          thunderRepository.fetchThunderUpdates(settingsId) as ConversionElementResponse<out ConversionElement>
                    }
                    catch (e:Exception){
                        // Error responses carry settings = null, so the filter at the end drops
                        // them and callers never see Status.Error.
                        ConversionElementResponse(
                            id = settingsId,
                            snippetId = "",
                            c1id = "",
                            type = ThunderElement.StickyBar.value,
                            status = Status.Error,
                            name = "",
                            settings = null
                        )
                    }

                }
                // Same pattern as StickyBar, with cancelThunderOrder used for this element kind.
                ThunderElement.SemiDisruptiveOverlay -> {
                    try {
                        //--- Fetch Overlay ---
                        thunderRepository.cancelThunderOrder(settingsId) as ConversionElementResponse<out ConversionElement>

                    }
                    catch (e:Exception){
                       ConversionElementResponse(
                            id = settingsId,
                            snippetId = "",
                            c1id = "",
                           type = ThunderElement.SemiDisruptiveOverlay.value,
                            status = Status.Error,
                            name = "",
                            settings = null)

                    }

                }
                // Same pattern, with requestThunderStatus used for this element kind.
                ThunderElement.Feedback -> {
                    //--- Fetch Feedback
                     try {
                        thunderRepository.requestThunderStatus(settingsId) as ConversionElementResponse<out ConversionElement>
                    }
                    catch (e:Exception){
                       ConversionElementResponse(
                            id = settingsId,
                            snippetId = "",
                            c1id = "",
                           type = ThunderElement.Feedback.value,
                            status = Status.Error,
                            name = "",
                            settings = null
                        )

                    }
                }
                // Same pattern, with submitThunderOrder used for this element kind.
                ThunderElement.PayWall ->      {
                    try {
                        //--- Fetch Paywall
                       thunderRepository.submitThunderOrder(settingsId) as ConversionElementResponse<out ConversionElement>
                    }
                    catch (e:Exception){
                        ConversionElementResponse(
                            id = settingsId,
                            snippetId = "",
                            c1id = "",
                            type = ThunderElement.PayWall.value,
                            status = Status.Error,
                            name = "",
                            settings = null
                        )

                    }
                }
                else -> {
                    // Any other element kind is logged under the tag ThunderUseCase and gets an
                    // error response, which the final filter removes like the failed ones.
                    val logger = AppLog.logger
                    logger.tag("ThunderUseCase")
                    logger.d("Element $element not managed")
                    ConversionElementResponse(
                        id = settingsId,
                        snippetId = "",
                        c1id = "",
                        type = ThunderElement.Feedback.value,
                        status = Status.Error,
                        name = "",
                        settings = null
                    )
                }
            }
        }.let { responses ->
            if (responses.isEmpty()) {
                // An empty input map gives an empty list.
                emptyList<ConversionElementResponse<out ConversionElement>>()
            } else {
                // Only responses with non-null settings survive. Each is copied with every field
                // kept except status, which is set to Idle whatever status the call returned.
                responses.filter {
                    it.settings != null
                }.mapTo(ArrayList()) {

                    ConversionElementResponse(
                        id = it.id,
                        snippetId = it.snippetId,
                        c1id = it.c1id,
                        type = it.type,
                        status = Status.Idle,
                        name = it.name,
                        settings = it.settings
                    )

                }
            }
        }

}
