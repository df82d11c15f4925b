/*
 * Holds an image's URLs, pixel size, service name and optional crop list. Gson fills it from the
 * JSON keys named in the annotations, and it can be passed between Android components as a
 * Parcelable. CREATOR reads the fields back in exactly the order writeToParcel writes them.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class Image(
  @SerializedName("originalUrl")
  val originalUrl: String?,
  @SerializedName("url")
  val url: String?,
  @SerializedName("width")
  val width: Int,
  @SerializedName("height")
  val height: Int,
  @SerializedName("imageService")
  val imageService: String?,
  @SerializedName("crops")
  val crops: List<Crop>?
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    writeString(originalUrl)
    writeString(url)
    writeInt(width)
    writeInt(height)
    writeString(imageService)
    val crops = crops
    // A presence int (0 for null, 1 for present) comes before the size, so a null list and an
    // empty list stay distinct; an empty list writes 1 then 0.
    if (crops == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(crops.size)
      crops.forEach { it.writeToParcel(out, flags) }
    }
    Unit
  }

  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<Image> {
      override fun newArray(size: Int) = arrayOfNulls<Image>(size)

      override fun createFromParcel(input: Parcel) = with(input) {
        // Arguments are read in constructor order, matching the write order; for crops, 1..size
        // gives an empty list when size is 0, and each crop is read from the same parcel in turn.
        Image(
          readString(),
          readString(),
          readInt(),
          readInt(),
          readString(),
          if (readInt() == 0) null else (1..readInt()).map { Crop.CREATOR.createFromParcel(input) }
        )
      }
    }
  }
}
