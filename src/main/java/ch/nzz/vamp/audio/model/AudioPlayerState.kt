/*
 * Parcelable holder for a playlist of tracks and the index at which playback starts.
 */
package ch.nzz.vamp.audio.model

import android.os.Parcel
import android.os.Parcelable

class AudioPlayerState(val playlist: List<Track>, val startIndex: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the count, then each track, then startIndex; two tracks starting at 1 give 2,
        // track, track, 1.
        dest.writeInt(playlist.size)
        playlist.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(startIndex)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioPlayerState> {
            override fun createFromParcel(parcel: Parcel) =
                AudioPlayerState(List(parcel.readInt()) { Track.CREATOR.createFromParcel(parcel) }, parcel.readInt())

            override fun newArray(size: Int): Array<AudioPlayerState?> = arrayOfNulls(size)
        }
    }
}
