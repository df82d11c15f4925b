/*
 * Holds a configuration response keyed by app identifiers, with one nullable C1 value per key.
 * Each SerializedName carries the exact dotted JSON key, and the Kotlin field name is that key
 * with dots replaced by underscores. A key missing from the JSON leaves its field null, so callers
 * must null-check whichever identifier they read.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
/**
 * Supporting another identifier means adding a nullable field whose SerializedName matches the key
 * exactly, because Gson skips JSON keys that have no matching field.
 */
data class C1ConfigResponse(
    @SerializedName("com.mobiletechnics.NZZ") val com_mobiletechnics_NZZ: C1?,
    @SerializedName("ch.luzernerzeitung.ereader") val ch_luzernerzeitung_ereader: C1?,
    @SerializedName("ch.tagblatt.ereader") val ch_tagblatt_ereader: C1?,
    @SerializedName("com.azmobile.aziphone.agz") val com_azmobile_aziphone_agz: C1?,
    @SerializedName("com.azmobile.aziphone.soz") val com_azmobile_aziphone_soz: C1?,
    @SerializedName("com.azmobile.aziphone.blz") val com_azmobile_aziphone_blz: C1?,
    @SerializedName("com.azmobile.aziphone.grt") val com_azmobile_aziphone_grt: C1?,
    @SerializedName("ch.azmedien.azbaden") val ch_azmedien_azbaden: C1?,
    @SerializedName("com.azmobile.aziphone.ltz") val com_azmobile_aziphone_ltz: C1?,
    @SerializedName("com.azmobile.aziphone.ozg") val com_azmobile_aziphone_ozg: C1?,
    @SerializedName("ch.chmedia.apz.news") val ch_chmedia_apz_news: C1?,
    @SerializedName("ch.chmedia.tz.news") val ch_chmedia_tz_news: C1?,
    @SerializedName("ch.chmedia.oz.news") val ch_chmedia_oz_news: C1?,
    @SerializedName("ch.chmedia.nz.news") val ch_chmedia_nz_news: C1?,
    @SerializedName("ch.chmedia.uz.news") val ch_chmedia_uz_news: C1?,
    @SerializedName("ch.chmedia.zz.news") val ch_chmedia_zz_news: C1?
)
