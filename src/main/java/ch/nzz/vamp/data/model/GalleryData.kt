/*
 * Holds a gallery's images together with the index of the selected image, a sharing URL and an
 * article title, and parcels them. The image list is written as a count followed by each image's
 * own parcel data. The private constructor reads that count and rebuilds each image with the
 * creator that parcelableCreator returns for GalleryImage.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
data class GalleryData(
  @SerializedName("id")
  val id: String?,

  @SerializedName("images")
  val images: List<GalleryImage>,

  @SerializedName("selectedImage")
  val selectedImage: Int,
  @SerializedName("sharingUrl")
  val sharingUrl: String?,

  @SerializedName("articleTitle")
  val articleTitle: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The count comes first so the reader knows how many images follow, so two images give 2
        // and then each image's fields.
        out.writeInt(images.size)
        for (images in this.images) {
            images.writeToParcel(out, flags)
        }
        out.writeInt(selectedImage.toInt())
        out.writeString(sharingUrl)
        out.writeString(articleTitle)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<GalleryData> {

        override fun createFromParcel(parcel: Parcel): GalleryData {
            return GalleryData(parcel)
        }

        override fun newArray(size: Int): Array<GalleryData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GalleryData> = Creator()
    }

    /**
     * Constructor arguments are evaluated left to right, so the reads follow the write order: id,
     * then count and images, then selectedImage, sharingUrl and articleTitle.
     */
    private constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readInt().let { count ->
          ArrayList<GalleryImage>(count).apply {
              for (i in 0 until count) {
                  add(parcelableCreator<GalleryImage>().createFromParcel(parcel))
              }
          }
      },
      parcel.readInt(),
      parcel.readString(),
      parcel.readString()
    )
}
