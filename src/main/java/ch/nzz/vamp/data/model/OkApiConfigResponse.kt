package ch.nzz.vamp.data.model

import lf.JsonKey

/**
 * Model for response of getting api configuration from OKAPI.
 * Field name needed to be taken from JSON as provided.
 */
data class OkApiConfigResponse(
    @field:JsonKey("com.mobiletechnics.NZZ") val com_mobiletechnics_NZZ: OkApi?,
    @field:JsonKey("ch.luzernerzeitung.ereader") val ch_luzernerzeitung_ereader: OkApi?,
    @field:JsonKey("ch.tagblatt.ereader") val ch_tagblatt_ereader: OkApi?,
    @field:JsonKey("com.azmobile.aziphone.agz") val com_azmobile_aziphone_agz: OkApi?,
    @field:JsonKey("com.azmobile.aziphone.soz") val com_azmobile_aziphone_soz: OkApi?,
    @field:JsonKey("com.azmobile.aziphone.blz") val com_azmobile_aziphone_blz: OkApi?,
    @field:JsonKey("com.azmobile.aziphone.grt") val com_azmobile_aziphone_grt: OkApi?,
    @field:JsonKey("ch.azmedien.azbaden") val ch_azmedien_azbaden: OkApi?,
    @field:JsonKey("com.azmobile.aziphone.ltz") val com_azmobile_aziphone_ltz: OkApi?,
    @field:JsonKey("com.azmobile.aziphone.ozg") val com_azmobile_aziphone_ozg: OkApi?,
    @field:JsonKey("ch.chmedia.apz.news") val ch_chmedia_apz_news: OkApi?,
    @field:JsonKey("ch.chmedia.tz.news") val ch_chmedia_tz_news: OkApi?,
    @field:JsonKey("ch.chmedia.oz.news") val ch_chmedia_oz_news: OkApi?,
    @field:JsonKey("ch.chmedia.nz.news") val ch_chmedia_nz_news: OkApi?,
    @field:JsonKey("ch.chmedia.uz.news") val ch_chmedia_uz_news: OkApi?,
    @field:JsonKey("ch.chmedia.zz.news") val ch_chmedia_zz_news: OkApi?
)
