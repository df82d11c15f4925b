/*
 * Pairs a deep link identifier with an anchor tag as plain value data.
 */
package ch.nzz.vamp.data.model

data class AnchorDeepLink(
    val deepLinkId: String,
    val anchorTag: String
) {
    /**
     * Gives the same text as the generated data class toString.
     */
    override fun toString(): String {
        return "AnchorDeepLink(deepLinkId=$deepLinkId, anchorTag=$anchorTag)"
    }
}
