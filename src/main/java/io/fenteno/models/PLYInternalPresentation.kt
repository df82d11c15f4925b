package io.fenteno.models

import io.fenteno.views.template.models.Component
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A presentation as the paywall view draws it: the tree of components under root, its colours,
 * the close button and the presentation and plan selected at first.
 */
@Serializable
data class PLYInternalPresentation(
    val id: String? = null,
    @SerialName("vendor_id")
    val vendorId: String? = null,
    @SerialName("placement_id")
    val placementId: String? = null,
    @SerialName("placement_vendor_id")
    val placementVendorId: String? = null,
    @SerialName("audience_id")
    val audienceId: String? = null,
    @SerialName("audience_vendor_id")
    val audienceVendorId: String? = null,
    @SerialName("ab_test_id")
    val abTestId: String? = null,
    @SerialName("ab_test_vendor_id")
    val abTestVendorId: String? = null,
    @SerialName("ab_test_variant_id")
    val abTestVariantId: String? = null,
    @SerialName("ab_test_variant_vendor_id")
    val abTestVariantVendorId: String? = null,
    val root: Component? = null,
    @SerialName("background_color")
    val backgroundColor: String? = null,
    @SerialName("close_button_color")
    val closeButtonColor: String? = null,
    @SerialName("is_close_button_visible")
    val isCloseButtonVisible: Boolean = true,
    @SerialName("default_presentation_vendor_id")
    val defaultPresentationVendorId: String? = null,
    @SerialName("default_plan_vendor_id")
    val defaultPlanVendorId: String? = null,
    val preview: Boolean = false
)
