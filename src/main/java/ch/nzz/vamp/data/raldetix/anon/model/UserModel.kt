/*
 * Holds a user record decoded from JSON by Moshi. Each snake_case key maps to a nullable property
 * that defaults to null, so absent keys leave it null.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserModel(
    @param:Json(name = "uid") val uid: String? = null,
    @param:Json(name = "first_name") val firstName: String? = null,
    @param:Json(name = "last_name") val lastName: String? = null,
    @param:Json(name = "email") val email: String? = null,
    @param:Json(name = "valid") val valid: Boolean? = null
)
