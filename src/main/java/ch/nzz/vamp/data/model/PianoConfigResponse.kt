/*
 * Maps a JSON object whose keys are dotted identifiers onto one nullable Piano field per key,
 * using Gson's SerializedName on each backing field. The Kotlin names swap dots for underscores
 * because dots are not legal in identifiers. A key missing from the JSON leaves its field null, so
 * callers must null-check whichever entry they read.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
/**
 * Sixteen keys are mapped. Gson ignores any JSON key not listed here, so a new entry needs a new
 * field before it can be read.
 */
data class PianoConfigResponse(
    @field:SerializedName("com.mobiletechnics.NZZ")
    val com_mobiletechnics_NZZ: Piano?,

    @field:SerializedName("ch.luzernerzeitung.ereader")
    val ch_luzernerzeitung_ereader: Piano?,

    @field:SerializedName("ch.tagblatt.ereader")
    val ch_tagblatt_ereader: Piano?,

    @field:SerializedName("com.azmobile.aziphone.agz")
    val com_azmobile_aziphone_agz: Piano?,

    @field:SerializedName("com.azmobile.aziphone.soz")
    val com_azmobile_aziphone_soz: Piano?,

    @field:SerializedName("com.azmobile.aziphone.blz")
    val com_azmobile_aziphone_blz: Piano?,

    @field:SerializedName("com.azmobile.aziphone.grt")
    val com_azmobile_aziphone_grt: Piano?,

    @field:SerializedName("ch.azmedien.azbaden")
    val ch_azmedien_azbaden: Piano?,

    @field:SerializedName("com.azmobile.aziphone.ltz")
    val com_azmobile_aziphone_ltz: Piano?,

    @field:SerializedName("com.azmobile.aziphone.ozg")
    val com_azmobile_aziphone_ozg: Piano?,

    @field:SerializedName("ch.chmedia.apz.news")
    val ch_chmedia_apz_news: Piano?,
    @field:SerializedName("ch.chmedia.tz.news")
    val ch_chmedia_tz_news: Piano?,
    @field:SerializedName("ch.chmedia.oz.news")
    val ch_chmedia_oz_news: Piano?,
    @field:SerializedName("ch.chmedia.nz.news")
    val ch_chmedia_nz_news: Piano?,
    @field:SerializedName("ch.chmedia.uz.news")
    val ch_chmedia_uz_news: Piano?,
    @field:SerializedName("ch.chmedia.zz.news")
    val ch_chmedia_zz_news: Piano?,
)
