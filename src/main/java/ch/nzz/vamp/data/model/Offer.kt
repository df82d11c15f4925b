/*
 * Holds one offer that Gson reads from JSON, where any field may be absent and so null, and makes
 * it Parcelable so it can be passed in an Intent or Bundle.
 */
package ch.nzz.vamp.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Callers read the fine print through fineprint, since _fineprint is private; a JSON value of
 * "false" yields null, while any other value, null included, is returned as is.
 */
@Parcelize
data class Offer(
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("currency") val currency: String?,
    @field:SerializedName("price") val price: String?,
    @field:SerializedName("duration") val duration: String?,
    @field:SerializedName("content") val content: String?,
    @field:SerializedName("href") val href: String?,
    @field:SerializedName("label") val label: String?,
    @field:SerializedName("fineprint") private val _fineprint: String?
) : Parcelable {

    // "false" stands for no fine print
    val fineprint: String?
        get() = if (_fineprint == "false") null else _fineprint
}
