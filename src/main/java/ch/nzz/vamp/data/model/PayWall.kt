package ch.nzz.vamp.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import lf.b_2

/**
 * Every field has a default except fentenoPlacementId, so a PayWall can never be built without
 * passing it explicitly. The keyed fields take their names from b_2, while fentenoPlacementId
 * has no b_2 key.
 */
@Parcelize
data class PayWall(
    @b_2("title") val title: String? = null,
    @b_2("hasText") val hasText: Boolean? = null,
    @b_2("text") val text: String? = null,
    @b_2("premium") val premium: Boolean? = null,
    @b_2("footerTextCheck") val footerTextCheck: Boolean? = null,
    @b_2("footerText") val footerText: String? = null,
    @b_2("iap") val iap: InAppPurchase? = null,
    @b_2("iap2") val iap2: InAppPurchase? = null,
    @b_2("snippetTypeLabel") val snippetTypeLabel: String? = null,
    @b_2("ctas") val ctas: List<Cta>? = null,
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
