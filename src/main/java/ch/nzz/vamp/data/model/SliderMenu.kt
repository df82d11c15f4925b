/*
 * Holds slider-menu entries grouped into containers, where each container is a list of
 * ContainerItem. Only ContainerItem is Parcelable. Its writer emits four strings, the external
 * flag as 1 or 0, the container index and the nullable channel, and its CREATOR reads them back in
 * that order. Two helpers compare an item's renderStyle with render styles taken from the remote
 * configuration.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable

import app.config.ConfigManager
import app.config.RemoteConfigLoader

data class SliderMenu(val containers: List<List<ContainerItem>>) {

    data class ContainerItem(
        val id: String,
        val name: String,
        val url: String,
        val renderStyle: String,
        val external: Boolean,
        val containerIndex: Int,
        val channel: String? = null
    ) : Parcelable {
        // Items count as equal when their id and url match.
        override fun equals(other: Any?): Boolean {
            if (other == null) {
                return false
            }

            if (other !is ContainerItem) {
                return false
            }

            val otherContainerItem = other as ContainerItem?
            return this.id == otherContainerItem!!.id &&
                    this.url == otherContainerItem.url
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(id)
                writeString(name)
                writeString(url)
                writeString(renderStyle)
                writeInt(if (external) 1 else 0)
                writeInt(containerIndex)
                // channel may be null; writeString accepts null and readString returns null again,
                // so no presence marker is needed.
                writeString(channel)
            }
        }

        fun isAboPlus(configService: ConfigManager): Boolean {
            // The cast means configService must be a RemoteConfigLoader. The result is true only
            // when the configured aboPlus style exists, is not blank and equals renderStyle. Any
            // missing link in the chain, or a blank value, gives false.
            val config = (configService as RemoteConfigLoader).config
            if (config != null && config.general != null &&
                    config.general?.baum != null && config.general?.baum?.renderStyle != null &&
                    config.general?.baum?.renderStyle?.aboPlus != null
            ) {
                val aboPlus = config.general?.baum?.renderStyle?.aboPlus
                if (!aboPlus!!.isBlank()) {
                    return this.renderStyle == aboPlus
                }
            }
            return false
        }

        fun isProGlobal(configService: ConfigManager): Boolean {
            // When config or proGlobal is null, the non-null renderStyle is compared with null, so
            // the result is false.
            return renderStyle == (configService as RemoteConfigLoader).config?.general?.baum?.renderStyle?.proGlobal
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ContainerItem> = object : Parcelable.Creator<ContainerItem> {
                override fun createFromParcel(parcel: Parcel): ContainerItem = with(parcel) {
                    ContainerItem(readString()!!, readString()!!, readString()!!, readString()!!, readInt() != 0, readInt(), readString())
                }

                override fun newArray(size: Int): Array<ContainerItem?> = arrayOfNulls(size)
            }
        }
    }
}
