package ch.nzz.vamp.data.model

/**
 * Extra data carried with an event; each toString gives a short readable form for logging.
 */
sealed class EventDetail {

    class MunicipalityDetail(
      private val municipality: Municipalities.GemeindeItem,
    ) : EventDetail() {
        /**
         * Only id, name and slug go into the text, with values inside single quotes.
         */
        override fun toString(): String {
            return "municipality: { id: '${municipality.id}'," +
              " name: '${municipality.name}'," +
              " slug: '${municipality.slug}' }"
        }
    }

    class FontDetail(
      private val fontSize: Int,
    ) : EventDetail() {
        override fun toString(): String {
            return "fontSize: $fontSize"
        }
    }

    class ArticleIdDetail(
      val articleId: String,
    ) : EventDetail() {
        override fun toString(): String {
            return "articleId: '${articleId}' "
        }
    }
}
