/*
 * Currency record with an optional code and symbol, read from snake_case JSON keys; both default
 * to null.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Currency(
    @Json(name = "currency_code") val currencyCode: String? = null,
    @Json(name = "currency_symbol") val currencySymbol: String? = null
)
