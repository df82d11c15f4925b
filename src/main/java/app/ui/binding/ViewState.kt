package app.ui.binding

/** A list of items with one of them selected (selectedIndex; -1 when none). */
data class ViewState(val items: List<Any?> = emptyList(), val selectedIndex: Int = -1) {

    /** The same items with the item at [index] selected. */
    fun withSelectedIndex(index: Int): ViewState = copy(selectedIndex = index)
}
