/*
 * Carries a navigation request decoded by Gson from the JSON keys given in SerializedName, and
 * copies it through an Android Parcel. Enums are written as their constant name after a presence
 * flag. Nested Metadata, GalleryData and Spec are written inline after a flag. Plain strings are
 * written directly. CREATOR rebuilds the object by reading the same sequence field by field, so
 * any added or reordered field must change in writeToParcel and createFromParcel together.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class NavigationPayload(
    @SerializedName("to") val to: NavigationType?,
    @SerializedName("id") val id: String?,
    @SerializedName("metadata") val metadata: Metadata?,
    @SerializedName("cmsId") val cmsId: String?,
    @SerializedName("path") val path: String?,
    @SerializedName("galleryData") val galleryData: GalleryData?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("spec") val spec: Spec?,
    @SerializedName("audioName") val audioName: String?,
    @SerializedName("audioSrc") val audioSrc: String?,
    @SerializedName("referrerType") val referrerType: ReferrerType?) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The enum goes in by its Kotlin constant name, not its JSON key; reading uses
            // valueOf, which throws for a name that no constant has.
            to?.let {
                dest.writeInt(1)
                dest.writeString(to.name)
            } ?: run { dest.writeInt(0) }

            // writeString stores null itself, so strings need no presence flag.
            dest.writeString(id)

            metadata?.let {
                dest.writeInt(1)
                // Written without a class header; the reader calls Metadata.CREATOR right after
                // the flag, so this call and that read must cover the same data.
                metadata.writeToParcel(dest, flags)
            } ?: run { dest.writeInt(0) }

            dest.writeString(cmsId)
            dest.writeString(path)

            galleryData?.let {
                dest.writeInt(1)
                galleryData.writeToParcel(dest, flags)
            } ?: run { dest.writeInt(0) }

            dest.writeString(title)
            dest.writeString(description)
            dest.writeString(url)
            dest.writeString(link)

            spec?.let {
                dest.writeInt(1)
                spec.writeToParcel(dest, flags)
            } ?: run { dest.writeInt(0) }

            dest.writeString(audioName)
            dest.writeString(audioSrc)

            // Written last, so it is also read last.
            referrerType?.let {
                dest.writeInt(1)
                dest.writeString(referrerType.name)
            } ?: run { dest.writeInt(0) }
        }

        companion object {
            @field:JvmField
            val CREATOR: Parcelable.Creator<NavigationPayload> = object : Parcelable.Creator<NavigationPayload> {
                // Kotlin evaluates the named arguments in the order written here, and that order
                // is what matches the write order. A payload with only to=Article and a url reads:
                // 1, "Article", null, 0, null, null, 0, null, null, url, null, 0, null, null, 0.
                override fun createFromParcel(`in`: Parcel): NavigationPayload {
                    return NavigationPayload(
                        to = `in`.readInt().takeIf { it != 0 }?.let { NavigationType.valueOf(`in`.readString()!!) },
                        id = `in`.readString(),
                        metadata = `in`.readInt().takeIf { it != 0 }?.let { Metadata.CREATOR.createFromParcel(`in`) },
                        cmsId = `in`.readString(),
                        path = `in`.readString(),
                        galleryData = `in`.readInt().takeIf { it != 0 }?.let { GalleryData.CREATOR.createFromParcel(`in`) },
                        title = `in`.readString(),
                        description = `in`.readString(),
                        url = `in`.readString(),
                        link = `in`.readString(),
                        spec = `in`.readInt().takeIf { it != 0 }?.let { Spec.CREATOR.createFromParcel(`in`) },
                        audioName = `in`.readString(),
                        audioSrc = `in`.readString(),
                        referrerType = `in`.readInt().takeIf { it != 0 }?.let { ReferrerType.valueOf(`in`.readString()!!) }
                    )
                }

                override fun newArray(size: Int): Array<NavigationPayload?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
