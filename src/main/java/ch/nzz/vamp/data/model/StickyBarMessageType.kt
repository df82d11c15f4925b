/*
 * Two sticky bar layouts; Gson maps the lowercase JSON names shown onto these constants.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
enum class StickyBarMessageType {
    @SerializedName("stickybarbig")
    StickybarBig,
    @SerializedName("stickybarextendable")
    StickybarExtendable
}
