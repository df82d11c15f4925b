package ch.nzz.vamp.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName
/**
 * Every field has a default except fentenoPlacementId, so a PayWall can never be built without
 * passing it explicitly. The keyed fields take their names from SerializedName, while fentenoPlacementId
 * has no SerializedName key.
 */
@Parcelize
data class PayWall(
    @SerializedName("title") val title: String? = null,
    @SerializedName("hasText") val hasText: Boolean? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("premium") val premium: Boolean? = null,
    @SerializedName("footerTextCheck") val footerTextCheck: Boolean? = null,
    @SerializedName("footerText") val footerText: String? = null,
    @SerializedName("iap") val iap: InAppPurchase? = null,
    @SerializedName("iap2") val iap2: InAppPurchase? = null,
    @SerializedName("snippetTypeLabel") val snippetTypeLabel: String? = null,
    @SerializedName("ctas") val ctas: List<Cta>? = null,
    val fentenoPlacementId: String?
) : ConversionElement() {
    /**
     * Cta holds only an optional label and is Parcelable so ctas can be parcelled with PayWall.
     */
    @Parcelize
    data class Cta(
        val label: String?
    ) : Parcelable

}
