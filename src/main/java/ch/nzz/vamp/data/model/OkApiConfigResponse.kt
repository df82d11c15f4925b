package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
/**
 * Model for response of getting api configuration from OKAPI.
 * Field name needed to be taken from JSON as provided.
 */
data class OkApiConfigResponse(
    @field:SerializedName("com.mobiletechnics.NZZ") val com_mobiletechnics_NZZ: OkApi?,
    @field:SerializedName("ch.luzernerzeitung.ereader") val ch_luzernerzeitung_ereader: OkApi?,
    @field:SerializedName("ch.tagblatt.ereader") val ch_tagblatt_ereader: OkApi?,
    @field:SerializedName("com.azmobile.aziphone.agz") val com_azmobile_aziphone_agz: OkApi?,
    @field:SerializedName("com.azmobile.aziphone.soz") val com_azmobile_aziphone_soz: OkApi?,
    @field:SerializedName("com.azmobile.aziphone.blz") val com_azmobile_aziphone_blz: OkApi?,
    @field:SerializedName("com.azmobile.aziphone.grt") val com_azmobile_aziphone_grt: OkApi?,
    @field:SerializedName("ch.azmedien.azbaden") val ch_azmedien_azbaden: OkApi?,
    @field:SerializedName("com.azmobile.aziphone.ltz") val com_azmobile_aziphone_ltz: OkApi?,
    @field:SerializedName("com.azmobile.aziphone.ozg") val com_azmobile_aziphone_ozg: OkApi?,
    @field:SerializedName("ch.chmedia.apz.news") val ch_chmedia_apz_news: OkApi?,
    @field:SerializedName("ch.chmedia.tz.news") val ch_chmedia_tz_news: OkApi?,
    @field:SerializedName("ch.chmedia.oz.news") val ch_chmedia_oz_news: OkApi?,
    @field:SerializedName("ch.chmedia.nz.news") val ch_chmedia_nz_news: OkApi?,
    @field:SerializedName("ch.chmedia.uz.news") val ch_chmedia_uz_news: OkApi?,
    @field:SerializedName("ch.chmedia.zz.news") val ch_chmedia_zz_news: OkApi?
)
