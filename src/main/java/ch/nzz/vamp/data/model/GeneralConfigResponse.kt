/*
 * Reads a JSON object whose top-level keys are dotted identifiers, giving one General entry per
 * identifier through Gson; each Kotlin property name is its key with dots replaced by underscores,
 * and only the @SerializedName string matches the JSON.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
/**
 * Every entry is nullable, so an absent key leaves its property null, while Gson skips keys not
 * listed here; reading another identifier needs a new property.
 */
data class GeneralConfigResponse(
	@field:SerializedName("com.mobiletechnics.NZZ") val com_mobiletechnics_NZZ: General?,
	@field:SerializedName("ch.luzernerzeitung.ereader") val ch_luzernerzeitung_ereader: General?,
	@field:SerializedName("ch.tagblatt.ereader") val ch_tagblatt_ereader: General?,
	@field:SerializedName("com.azmobile.aziphone.agz") val com_azmobile_aziphone_agz: General?,
	@field:SerializedName("com.azmobile.aziphone.soz") val com_azmobile_aziphone_soz: General?,
	@field:SerializedName("com.azmobile.aziphone.blz") val com_azmobile_aziphone_blz: General?,
	@field:SerializedName("com.azmobile.aziphone.grt") val com_azmobile_aziphone_grt: General?,
	@field:SerializedName("ch.azmedien.azbaden") val ch_azmedien_azbaden: General?,
	@field:SerializedName("com.azmobile.aziphone.ltz") val com_azmobile_aziphone_ltz: General?,
	@field:SerializedName("com.azmobile.aziphone.ozg") val com_azmobile_aziphone_ozg: General?,
	@field:SerializedName("ch.chmedia.apz.news") val ch_chmedia_apz_news: General?,
	@field:SerializedName("ch.chmedia.tz.news") val ch_chmedia_tz_news: General?,
	@field:SerializedName("ch.chmedia.oz.news") val ch_chmedia_oz_news: General?,
	@field:SerializedName("ch.chmedia.nz.news") val ch_chmedia_nz_news: General?,
	@field:SerializedName("ch.chmedia.uz.news") val ch_chmedia_uz_news: General?,
	@field:SerializedName("ch.chmedia.zz.news") val ch_chmedia_zz_news: General?
)
