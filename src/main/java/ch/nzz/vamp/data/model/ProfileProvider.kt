/*
 * Gson maps the JSON strings "piano" and "c1" onto these two providers.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName

enum class ProfileProvider {

    @SerializedName("piano")
    Piano,

    @SerializedName("c1")
    C1,
}
