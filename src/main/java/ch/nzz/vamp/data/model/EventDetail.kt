/*
 * Models the extra data attached to an event, one subclass per kind, and each subclass renders
 * itself as key: value text through toString. The municipality variant escapes its fields with
 * JSONObject.quote. The font size is written bare, and the article id goes inside single quotes
 * without escaping.
 */
package ch.nzz.vamp.data.model

import org.json.JSONObject

sealed class EventDetail {

    class MunicipalityDetail(
      private val municipality: Municipalities.GemeindeItem,
    ) : EventDetail() {
        /**
         * Only id, name and slug go into the text, each as a quoted and escaped string.
         */
        override fun toString(): String {
            // The string templates turn a null field into the text null before quoting, so a null
            // name gives "null".
            return "municipality: { id: ${JSONObject.quote("${municipality.id}")}," +
              " name: ${JSONObject.quote("${municipality.name}")}," +
              " slug: ${JSONObject.quote("${municipality.slug}")} }"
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
