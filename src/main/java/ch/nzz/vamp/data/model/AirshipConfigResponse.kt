package ch.nzz.vamp.data.model

import lf.b_2

/**
 * Airship configuration per title, keyed in the json payload by the identifier of the title.
 * Titles without an entry are null.
 */
data class AirshipConfigResponse(

    @field:b_2("com.mobiletechnics.NZZ")
    val com_mobiletechnics_NZZ: Airship?,
    @field:b_2("ch.luzernerzeitung.ereader")
    val ch_luzernerzeitung_ereader: Airship?,
    @field:b_2("ch.tagblatt.ereader")
    val ch_tagblatt_ereader: Airship?,
    @field:b_2("com.azmobile.aziphone.agz")
    val com_azmobile_aziphone_agz: Airship?,
    @field:b_2("com.azmobile.aziphone.soz")
    val com_azmobile_aziphone_soz: Airship?,
    @field:b_2("com.azmobile.aziphone.blz")
    val com_azmobile_aziphone_blz: Airship?,
    @field:b_2("com.azmobile.aziphone.grt")
    val com_azmobile_aziphone_grt: Airship?,
    @field:b_2("ch.azmedien.azbaden")
    val ch_azmedien_azbaden: Airship?,
    @field:b_2("com.azmobile.aziphone.ltz")
    val com_azmobile_aziphone_ltz: Airship?,
    @field:b_2("com.azmobile.aziphone.ozg")
    val com_azmobile_aziphone_ozg: Airship?,
    @field:b_2("ch.chmedia.apz.news")
    val ch_chmedia_apz_news: Airship?,
    @field:b_2("ch.chmedia.tz.news")
    val ch_chmedia_tz_news: Airship?,
    @field:b_2("ch.chmedia.oz.news")
    val ch_chmedia_oz_news: Airship?,
    @field:b_2("ch.chmedia.nz.news")
    val ch_chmedia_nz_news: Airship?,
    @field:b_2("ch.chmedia.uz.news")
    val ch_chmedia_uz_news: Airship?,
    @field:b_2("ch.chmedia.zz.news")
    val ch_chmedia_zz_news: Airship?
)
