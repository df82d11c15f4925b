// Stand-in for Airship (com.urbanairship, not served): the states its layout engine keeps for
// forms, pagers, selections and the layout's own values, under the package and names the app's
// files use (app/actions/ConsentCallback).
package layoutstate

/** A form's state: the data it reports (the form's reporting data). */
data class FormState(val data: Any? = null) {
    fun copyWithData(data: Any?): FormState = copy(data = data)
}

/** The layout's values, by key. */
data class MapState(val values: Map<String, Any?> = emptyMap())

/** A pager's state: its page ids and whether it has a single page. */
data class PagerState(
    val pageIds: List<String> = emptyList(),
    val isSinglePage: Boolean = true,
    val pageIndex: Int = 0,
)

/** A selection's state: the value chosen and what is reported with it. */
data class SelectionState(
    val selected: Any? = null,
    val reportingMetadata: Any? = null,
)
