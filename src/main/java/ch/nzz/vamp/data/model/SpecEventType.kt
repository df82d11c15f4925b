/*
 * Event types a Spec can carry. Gson maps each SerializedName string to its constant, while Parcel
 * code stores the constant's own name.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
enum class SpecEventType {
    @SerializedName("selectMunicipalityUserAction") GemeindeSelect,
    @SerializedName("changeMunicipalityUserAction") GemeindeChange,
    @SerializedName("regioUserAction") RegionSelect,
    @SerializedName("companionUserAction") MerklisteSelect,
    @SerializedName("searchUserAction") SearchSelect,
    @SerializedName("weatherUserAction") WeatherSelect
}
