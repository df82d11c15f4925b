package ch.nzz.vamp.data.model

import lf.b_2

/**
 * The config is keyed by app package name, one entry per app. Each b_2 name must match the JSON
 * key exactly, since dotted keys cannot be Kotlin property names. A package absent from the
 * response leaves its property null, so callers must handle a missing entry.
 */
data class GeneralConfigResponse(
	@field:b_2("com.mobiletechnics.NZZ") val com_mobiletechnics_NZZ: General?,
	@field:b_2("ch.luzernerzeitung.ereader") val ch_luzernerzeitung_ereader: General?,
	@field:b_2("ch.tagblatt.ereader") val ch_tagblatt_ereader: General?,
	@field:b_2("com.azmobile.aziphone.agz") val com_azmobile_aziphone_agz: General?,
	@field:b_2("com.azmobile.aziphone.soz") val com_azmobile_aziphone_soz: General?,
	@field:b_2("com.azmobile.aziphone.blz") val com_azmobile_aziphone_blz: General?,
	@field:b_2("com.azmobile.aziphone.grt") val com_azmobile_aziphone_grt: General?,
	@field:b_2("ch.azmedien.azbaden") val ch_azmedien_azbaden: General?,
	@field:b_2("com.azmobile.aziphone.ltz") val com_azmobile_aziphone_ltz: General?,
	@field:b_2("com.azmobile.aziphone.ozg") val com_azmobile_aziphone_ozg: General?,
	@field:b_2("ch.chmedia.apz.news") val ch_chmedia_apz_news: General?,
	@field:b_2("ch.chmedia.tz.news") val ch_chmedia_tz_news: General?,
	@field:b_2("ch.chmedia.oz.news") val ch_chmedia_oz_news: General?,
	@field:b_2("ch.chmedia.nz.news") val ch_chmedia_nz_news: General?,
	@field:b_2("ch.chmedia.uz.news") val ch_chmedia_uz_news: General?,
	@field:b_2("ch.chmedia.zz.news") val ch_chmedia_zz_news: General?
)
