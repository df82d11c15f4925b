/*
 * Carries a purchase offer's name, texts, optional footer flag, purchase id and badge, parsed by
 * Gson from JSON. It is flattened into a Parcel in field order, and CREATOR rebuilds it in that
 * same order.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class InAppPurchase(
  @SerializedName("name")
  val name: String?,
  @SerializedName("title")
  val title: String?,
  @SerializedName("text")
  val text: String?,
  @SerializedName("footer")
  val footer: Boolean?,
  @SerializedName("iapId")
  val iapId: String?,
  @SerializedName("footerText")
  val footerText: String?,
  @SerializedName("badge")
  val badge: String?
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    writeString(name)
    writeString(title)
    writeString(text)
    // For a non-null footer, the inner writeInt(1) runs before the outer call, so the parcel gets
    // 1 and then 1 or 0; a null footer writes only 0.
    writeInt(if (footer == null) 0 else {writeInt(1); if (footer) 1 else 0})
    writeString(iapId)
    writeString(footerText)
    writeString(badge)
    Unit
  }

  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<InAppPurchase> {
      override fun newArray(size: Int) = arrayOfNulls<InAppPurchase>(size)

      override fun createFromParcel(input: Parcel) = with(input) {
        // The nullable footer reads a presence int first, then reads its value only when that int
        // is nonzero, mirroring writeToParcel.
        InAppPurchase(
          readString(),
          readString(),
          readString(),
          if (readInt() == 0) null else readInt() != 0,
          readString(),
          readString(),
          readString()
        )
      }
    }
  }
}
