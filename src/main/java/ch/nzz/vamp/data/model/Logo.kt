/*
 * Gson maps the JSON strings "nzz" and "nzzas" to these two constants.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
enum class Logo {

  @SerializedName("nzz")
  NZZ,

  @SerializedName("nzzas")
  NZZAS
}
