/*
 * Produces the text of a JavaScript expression that constructs a DOM event. Each subclass fixes an
 * EventType and, optionally, an EventDetail.
 */
package ch.nzz.vamp.data.model

sealed class CustomEvent(val eventType: EventType, private val detail: EventDetail?) {

    override fun toString(): String {
        // With a detail, the detail's toString is spliced inside "{ detail: { ... } }", so it must
        // render as object-literal members. Without one, only the event name is passed.
        return if (detail != null) {
            "new CustomEvent('${eventType.key}', { detail: { $detail } })"
        } else {
            "new CustomEvent('${eventType.key}')"
        }
    }

    class CloseSliderEvent : CustomEvent(EventType.CloseSlider, null) {
        /**
         * Replaces the CustomEvent form with a plain window.Event that carries no detail.
         */
        override fun toString(): String {
            return "new window.Event('" + eventType.key + "')"
        }
    }

    class SetMunicipalityEvent(municipality: Municipalities.GemeindeItem) : CustomEvent(
        EventType.SetMunicipality,
        EventDetail.MunicipalityDetail(municipality)
    )

    class AddBookmarkEvent(articleId: String) : CustomEvent(
        EventType.AddBookmark,
        EventDetail.ArticleIdDetail(articleId)
    )

    class DeleteBookmarkEvent(articleId: String) : CustomEvent(
        EventType.DeleteBookmark,
        EventDetail.ArticleIdDetail(articleId)
    )

    class ArticleReadEvent(articleId: String) :
        CustomEvent(EventType.ArticleRead, EventDetail.ArticleIdDetail(articleId))

    class SetFontSize(fontSize: Int) :
        CustomEvent(EventType.SetFontSize, EventDetail.FontDetail(fontSize))

    class DarkModeSwitch : CustomEvent(EventType.DarkModeSwitch, null)
}
