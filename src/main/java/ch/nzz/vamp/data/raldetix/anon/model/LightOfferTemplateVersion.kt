/*
 * Describes the JSON shape of an offer-template version: thirteen optional properties, each mapped
 * by @Json to a snake_case name and each defaulting to null, so a missing name and an explicit
 * null give the same value. @JsonClass requests a generated Moshi adapter, and
 * LightOfferTemplateVersionJsonAdapter depends on this parameter order and these types.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LightOfferTemplateVersion(
	@Json(name = "offer_template_id") val offerTemplateId: String? = null,
	@Json(name = "token_type") val tokenType: String? = null,
	@Json(name = "version") val version: Int? = null,
	@Json(name = "type") val type: String? = null,
	@Json(name = "content1_type") val content1Type: String? = null,
	@Json(name = "content2_type") val content2Type: String? = null,
	@Json(name = "content1_value") val content1Value: String? = null,
	@Json(name = "content2_value") val content2Value: String? = null,
	@Json(name = "template_id") val templateId: String? = null,
	@Json(name = "template_version_id") val templateVersionId: String? = null,
	@Json(name = "is_offer_template_archived") val isOfferTemplateArchived: Boolean? = null,
	@Json(name = "is_template_variant_archived") val isTemplateVariantArchived: Boolean? = null,
	@Json(name = "external_css_list") val externalCssList: List<ExternalCss>? = null
)
