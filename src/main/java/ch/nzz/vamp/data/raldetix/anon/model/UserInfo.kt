package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper to store user info like language, user and location details.
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
        @Json(name = "user_lang") val userLang: String? = null,
        @Json(name = "is_new_customer") val isNewCustomer: Boolean? = null,
        @Json(name = "user") val user: UserModel? = null,
        @Json(name = "country_code") val countryCode: String? = null,
        @Json(name = "postal_code") val postalCode: String? = null,
        @Json(name = "tax_support") val taxSupport: String? = null
)
