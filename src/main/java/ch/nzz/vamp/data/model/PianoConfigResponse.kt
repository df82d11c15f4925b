package ch.nzz.vamp.data.model

import lf.b_2

/**
 * One nullable Piano entry per app package ID, keyed by the exact JSON name given in each b_2
 * annotation. A response that lacks a package leaves that field null, so callers must handle a
 * missing entry for their app.
 */
data class PianoConfigResponse(
    @field:b_2("com.mobiletechnics.NZZ")
    val com_mobiletechnics_NZZ: Piano?,

    @field:b_2("ch.luzernerzeitung.ereader")
    val ch_luzernerzeitung_ereader: Piano?,

    @field:b_2("ch.tagblatt.ereader")
    val ch_tagblatt_ereader: Piano?,

    @field:b_2("com.azmobile.aziphone.agz")
    val com_azmobile_aziphone_agz: Piano?,

    @field:b_2("com.azmobile.aziphone.soz")
    val com_azmobile_aziphone_soz: Piano?,

    @field:b_2("com.azmobile.aziphone.blz")
    val com_azmobile_aziphone_blz: Piano?,

    @field:b_2("com.azmobile.aziphone.grt")
    val com_azmobile_aziphone_grt: Piano?,

    @field:b_2("ch.azmedien.azbaden")
    val ch_azmedien_azbaden: Piano?,

    @field:b_2("com.azmobile.aziphone.ltz")
    val com_azmobile_aziphone_ltz: Piano?,

    @field:b_2("com.azmobile.aziphone.ozg")
    val com_azmobile_aziphone_ozg: Piano?,

    @field:b_2("ch.chmedia.apz.news")
    val ch_chmedia_apz_news: Piano?,
    @field:b_2("ch.chmedia.tz.news")
    val ch_chmedia_tz_news: Piano?,
    @field:b_2("ch.chmedia.oz.news")
    val ch_chmedia_oz_news: Piano?,
    @field:b_2("ch.chmedia.nz.news")
    val ch_chmedia_nz_news: Piano?,
    @field:b_2("ch.chmedia.uz.news")
    val ch_chmedia_uz_news: Piano?,
    @field:b_2("ch.chmedia.zz.news")
    val ch_chmedia_zz_news: Piano?,
)
