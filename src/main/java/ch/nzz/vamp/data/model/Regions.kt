/*
 * Wraps one package's list under "regions", which is null if that key is missing.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName

data class Regions(
    @SerializedName("regions")
    val regions: List<Region>?
)
