/*
 * Holds one gallery image's fields as read from JSON by Gson, each bound to the key of its own
 * name; every field is nullable, so a missing key yields null, and Parcelable lets instances
 * travel in Bundles.
 */
package ch.nzz.vamp.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
@Parcelize
data class GalleryImage(
        @field:SerializedName("originalUrl") val originalUrl: String?,
        @field:SerializedName("url") val url: String?,
        @field:SerializedName("width") val width: Int?,
        @field:SerializedName("height") val height: Int?,
        @field:SerializedName("mimeType") val mimeType: String?,
        @field:SerializedName("imageService") val imageService: String?,
        @field:SerializedName("caption") val caption: String?,
        @field:SerializedName("captionHtml") val captionHtml: String?,
        @field:SerializedName("authors") val authors: String?
) : Parcelable
