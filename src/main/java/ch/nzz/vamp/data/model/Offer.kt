package ch.nzz.vamp.data.model

import android.os.Parcelable
import json.JsonKey
import kotlinx.parcelize.Parcelize

/**
 * Offer from JSON; every field may be null. Parcelable so it can be passed in a Bundle. The raw
 * fine print stays private so callers read the filtered value.
 */
@Parcelize
data class Offer(
    @field:JsonKey("title") val title: String?,
    @field:JsonKey("currency") val currency: String?,
    @field:JsonKey("price") val price: String?,
    @field:JsonKey("duration") val duration: String?,
    @field:JsonKey("content") val content: String?,
    @field:JsonKey("href") val href: String?,
    @field:JsonKey("label") val label: String?,
    @field:JsonKey("fineprint") private val _fineprint: String?
) : Parcelable {

    // "false" stands for no fine print
    val fineprint: String?
        get() = if (_fineprint == "false") null else _fineprint
}
