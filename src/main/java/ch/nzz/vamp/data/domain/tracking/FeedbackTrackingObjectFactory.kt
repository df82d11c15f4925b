/*
 * Pairs each feedback kind with its label string, such as ArticleFeedback with "Article Feedback".
 */
package ch.nzz.vamp.data.domain.tracking

class FeedbackTrackingObjectFactory {
    enum class FeedbackType(val feedbackType: String) {
        ArticleFeedback("Article Feedback"),
        NPS("NPS"),
        Dimension("Dimension");

        companion object
    }
}
