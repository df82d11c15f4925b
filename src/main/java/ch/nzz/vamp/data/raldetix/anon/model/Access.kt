/*
 * Holds one access record read from JSON; every property is nullable and defaults to null, so a
 * missing key simply leaves that property null. It nests User, Resource and Term objects.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Access(
    @Json(name = "access_id") val accessId: String? = null,
    @Json(name = "parent_access_id") val parentAccessId: String? = null,
    @Json(name = "granted") val granted: Boolean? = null,
    @Json(name = "user") val user: User? = null,
    @Json(name = "resource") val resource: Resource? = null,
    @Json(name = "expire_date") val expireDate: Date? = null,
    @Json(name = "start_date") val startDate: Date? = null,
    @Json(name = "can_revoke_access") val canRevokeAccess: Boolean? = null,
    @Json(name = "term") val term: Term? = null
)
