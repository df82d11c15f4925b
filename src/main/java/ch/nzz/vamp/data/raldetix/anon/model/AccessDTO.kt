/*
 * Mirrors Access key for key, with the same null defaults, but nests UserDto and ResourceDto in
 * place of User and Resource, so the same JSON shape can be read into either model.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class AccessDTO(
    @Json(name = "access_id") val accessId: String? = null,
    @Json(name = "parent_access_id") val parentAccessId: String? = null,
    @Json(name = "granted") val granted: Boolean? = null,
    @Json(name = "user") val user: UserDto? = null,
    @Json(name = "resource") val resource: ResourceDto? = null,
    @Json(name = "expire_date") val expireDate: Date? = null,
    @Json(name = "start_date") val startDate: Date? = null,
    @Json(name = "can_revoke_access") val canRevokeAccess: Boolean? = null,
    @Json(name = "term") val term: Term? = null
)
