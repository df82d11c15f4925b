package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
/**
 * Airship configuration per title, keyed in the json payload by the identifier of the title.
 * Titles without an entry are null.
 */
data class AirshipConfigResponse(

    @field:SerializedName("com.mobiletechnics.NZZ")
    val com_mobiletechnics_NZZ: Airship?,
    @field:SerializedName("ch.luzernerzeitung.ereader")
    val ch_luzernerzeitung_ereader: Airship?,
    @field:SerializedName("ch.tagblatt.ereader")
    val ch_tagblatt_ereader: Airship?,
    @field:SerializedName("com.azmobile.aziphone.agz")
    val com_azmobile_aziphone_agz: Airship?,
    @field:SerializedName("com.azmobile.aziphone.soz")
    val com_azmobile_aziphone_soz: Airship?,
    @field:SerializedName("com.azmobile.aziphone.blz")
    val com_azmobile_aziphone_blz: Airship?,
    @field:SerializedName("com.azmobile.aziphone.grt")
    val com_azmobile_aziphone_grt: Airship?,
    @field:SerializedName("ch.azmedien.azbaden")
    val ch_azmedien_azbaden: Airship?,
    @field:SerializedName("com.azmobile.aziphone.ltz")
    val com_azmobile_aziphone_ltz: Airship?,
    @field:SerializedName("com.azmobile.aziphone.ozg")
    val com_azmobile_aziphone_ozg: Airship?,
    @field:SerializedName("ch.chmedia.apz.news")
    val ch_chmedia_apz_news: Airship?,
    @field:SerializedName("ch.chmedia.tz.news")
    val ch_chmedia_tz_news: Airship?,
    @field:SerializedName("ch.chmedia.oz.news")
    val ch_chmedia_oz_news: Airship?,
    @field:SerializedName("ch.chmedia.nz.news")
    val ch_chmedia_nz_news: Airship?,
    @field:SerializedName("ch.chmedia.uz.news")
    val ch_chmedia_uz_news: Airship?,
    @field:SerializedName("ch.chmedia.zz.news")
    val ch_chmedia_zz_news: Airship?
)
