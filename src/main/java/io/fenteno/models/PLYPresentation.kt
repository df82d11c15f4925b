package io.fenteno.models

/**
 * The presentation as the app sees it: its ids and the vendor ids of the plans it offers.
 */
data class PLYPresentation(
    val id: String? = null,
    val placementId: String? = null,
    val audienceId: String? = null,
    val abTestId: String? = null,
    val abTestVariantId: String? = null,
    val plans: List<String> = listOf()
)
