package app.subscription

/**
 * What the subscription screen shows above its offer: the title, the pro logo's visibility, and
 * the text and footer (each shown only when its flag is set).
 */
data class SubscriptionUiState(
    val title: String?,
    val logo: Int,
    val hasText: Boolean,
    val text: String?,
    val hasFooter: Boolean,
    val footer: String?,
)
