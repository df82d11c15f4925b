// Stand-in for Airship (com.urbanairship, not served): the models of its layout engine's forms,
// pager and selection, under the package and names the app's files use (app/actions/
// ConsentCallback). Only the members the app reads.
package layoutmodel

/** A form: its id, whether it is disabled and the response type it reports. */
open class FormModel(
    val identifier: String,
    val isDisabled: Boolean = false,
    val responseType: String? = null,
)

/** A form nested in another form. */
open class NestedFormModel(
    val identifier: String,
    val isDisabled: Boolean = false,
)

/** A pager: its pages in order. */
open class PagerModel(val items: List<Item>) {
    /** A page, by its id. */
    class Item(val identifier: String)
}

/** A selection (for example a radio group): the value chosen and what is reported with it. */
open class SelectionModel(
    val selected: Any? = null,
    val reportingMetadata: Any? = null,
)
