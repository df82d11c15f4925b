/*
 * Describes one playable audio item and moves it to and from a Parcel. Three secondary
 * constructors fill it from metadata, an article or a navigation payload, and each picks which
 * source fields become the description, the URLs and the component fields. writeToParcel and
 * CREATOR must keep the same field order for a track to survive a round trip.
 */
package ch.nzz.vamp.audio.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ch.nzz.vamp.data.model.ArticleModel
import ch.nzz.vamp.data.model.Metadata
import ch.nzz.vamp.data.model.NavigationPayload
import ch.nzz.vamp.data.model.TrackInfo

data class Track(
    val description: String?,
    val imageUrl: String?,
    val soundUrl: String?,
    val podcast: Boolean = false,
    val componentId: String?,
    val componentName: String?,
    val componentUrl: String?,
    val trackInfo: TrackInfo?
) : Parcelable {


    /**
     * The title serves as both description and componentName, and audioUrl serves as both soundUrl
     * and componentUrl; the TrackInfo is built from the same metadata with a null last field.
     */
    constructor(metadata: Metadata) : this(
        metadata.title,
        metadata.image?.url,
        metadata.audioUrl,
        false,
        metadata.nzzId,
        metadata.title,
        metadata.audioUrl,
        TrackInfo(
            metadata.audioUrl,
            metadata.title,
            metadata.catchline,
            metadata.image?.url,
            null
        )
    )

    /**
     * All audio fields come from the article's trackInfo, so a null trackInfo leaves description,
     * imageUrl and soundUrl null; componentUrl is always an empty string.
     */
    constructor(article: ArticleModel) : this(
        article.trackInfo?.title,
        article.trackInfo?.image,
        article.trackInfo?.url,
        false,
        article.id,
        article.trackInfo?.title,
        "",
        article.trackInfo
    )

    /**
     * Only this constructor marks the track as a podcast. componentId is the last path segment of
     * audioSrc, so a source ending in /feed/episode.mp3 gives episode.mp3. It is an empty string
     * when audioSrc is null or has no path segment.
     */
    constructor(payload: NavigationPayload) : this(
        payload.audioName,
        payload.metadata?.image?.url,
        payload.audioSrc,
        true,
        payload.audioSrc?.let { Uri.parse(it).lastPathSegment } ?: "",
        payload.title,
        payload.audioSrc,
        null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(description)
            writeString(imageUrl)
            writeString(soundUrl)
            // The Boolean travels as 1 or 0, and on reading any nonzero value counts as true.
            writeInt(if (podcast) 1 else 0)
            writeString(componentId)
            writeString(componentName)
            writeString(componentUrl)
            // A 0 or 1 flag comes before trackInfo so the reader knows whether TrackInfo data
            // follows.
            if (trackInfo == null) writeInt(0) else {
                writeInt(1)
                trackInfo.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Track> {
            // Reads the fields in exactly the order writeToParcel wrote them, relying on
            // left-to-right argument evaluation.
            override fun createFromParcel(parcel: Parcel) = Track(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TrackInfo.CREATOR.createFromParcel(
                    parcel
                )
            )

            override fun newArray(size: Int): Array<Track?> = arrayOfNulls(size)
        }
    }
}
