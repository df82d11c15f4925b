/*
 * Describes the JSON shape of a locale entry: six optional properties mapped to snake_case names,
 * each defaulting to null.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocaleModel(
	@Json(name = "locale") val locale: String? = null,
	@Json(name = "label") val label: String? = null,
	@Json(name = "localized_label") val localizedLabel: String? = null,
	@Json(name = "is_default") val isDefault: Boolean? = null,
	@Json(name = "is_enabled") val isEnabled: Boolean? = null,
	@Json(name = "is_rtl") val isRtl: Boolean? = null,
)
