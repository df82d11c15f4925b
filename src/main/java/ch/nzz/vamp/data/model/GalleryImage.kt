package ch.nzz.vamp.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lf.b_2

/**
 * Every field is nullable, so a response that omits any key still parses. Being Parcelable, the
 * image can travel in an Intent or Bundle between screens.
 */
@Parcelize
data class GalleryImage(
        @field:b_2("originalUrl") val originalUrl: String?,
        @field:b_2("url") val url: String?,
        @field:b_2("width") val width: Int?,
        @field:b_2("height") val height: Int?,
        @field:b_2("mimeType") val mimeType: String?,
        @field:b_2("imageService") val imageService: String?,
        @field:b_2("caption") val caption: String?,
        @field:b_2("captionHtml") val captionHtml: String?,
        @field:b_2("authors") val authors: String?
) : Parcelable
