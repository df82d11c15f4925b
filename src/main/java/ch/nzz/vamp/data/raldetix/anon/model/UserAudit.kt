package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper to store user audit information: user id, action type and aid.
 */
@JsonClass(generateAdapter = true)
data class UserAudit(
        @Json(name = "uid") val uid: String? = null,
        @Json(name = "action_type") val actionType: String? = null,
        @Json(name = "aid") val aid: String? = null
)
