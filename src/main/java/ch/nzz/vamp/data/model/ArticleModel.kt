/*
 * Carries an article's id, URL and optional extras between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that same
 * order.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable

data class ArticleModel constructor(
    val id: String,
    val url: String,
    val title: String?,
    val query: String? = null,
    val trackInfo: TrackInfo? = null,
    val shareUrl: String? = null
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleModel> =
                object : Parcelable.Creator<ArticleModel> {
                    // Reads must follow writeToParcel's exact order. id and url are asserted
                    // non-null, and the int flag decides whether TrackInfo data follows.
                    override fun createFromParcel(parcel: Parcel) = ArticleModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else TrackInfo.CREATOR.createFromParcel(parcel),
                        parcel.readString()
                    )

                    @Suppress("RemoveExplicitTypeArguments")
                    override fun newArray(size: Int): Array<ArticleModel?> = arrayOfNulls<ArticleModel?>(size)
                }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(url)
        out.writeString(title)
        out.writeString(query)
        // A 0 or 1 marker precedes trackInfo so the reader knows whether to parse one. For
        // example, a null trackInfo writes only 0, and shareUrl follows straight after it.
        if (trackInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            trackInfo.writeToParcel(out, flags)
        }
        out.writeString(shareUrl)
    }
}
