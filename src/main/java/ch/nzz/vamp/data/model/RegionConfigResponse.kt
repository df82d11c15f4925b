/*
 * Top level of the region config JSON, with one nullable Regions object per app package id,
 * matched by its SerializedName key. A package missing from the JSON leaves its property null, so
 * callers must handle null for any app.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName

/**
 * Adding an app means adding a property whose SerializedName is the exact JSON key, since Gson
 * matches on the annotation and not on the property name.
 */
data class RegionConfigResponse (
    @SerializedName("com.mobiletechnics.NZZ")
    val com_mobiletechnics_NZZ: Regions?,
    @SerializedName("ch.luzernerzeitung.ereader")
    val ch_luzernerzeitung_ereader: Regions?,
    @SerializedName("ch.tagblatt.ereader")
    val ch_tagblatt_ereader: Regions?,
    @SerializedName("com.azmobile.aziphone.agz")
    val com_azmobile_aziphone_agz: Regions?,
    @SerializedName("com.azmobile.aziphone.soz")
    val com_azmobile_aziphone_soz: Regions?,
    @SerializedName("com.azmobile.aziphone.blz")
    val com_azmobile_aziphone_blz: Regions?,
    @SerializedName("com.azmobile.aziphone.grt")
    val com_azmobile_aziphone_grt: Regions?,
    @SerializedName("ch.azmedien.azbaden")
    val ch_azmedien_azbaden: Regions?,
    @SerializedName("com.azmobile.aziphone.ltz")
    val com_azmobile_aziphone_ltz: Regions?,
    @SerializedName("com.azmobile.aziphone.ozg")
    val com_azmobile_aziphone_ozg: Regions?,
    @SerializedName("ch.chmedia.apz.news")
    val ch_chmedia_apz_news: Regions?,
    @SerializedName("ch.chmedia.tz.news")
    val ch_chmedia_tz_news: Regions?,
    @SerializedName("ch.chmedia.oz.news")
    val ch_chmedia_oz_news: Regions?,
    @SerializedName("ch.chmedia.nz.news")
    val ch_chmedia_nz_news: Regions?,
    @SerializedName("ch.chmedia.uz.news")
    val ch_chmedia_uz_news: Regions?,
    @SerializedName("ch.chmedia.zz.news")
    val ch_chmedia_zz_news: Regions?,

)
