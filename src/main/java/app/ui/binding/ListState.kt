package app.ui.binding

/** The items a list screen shows. */
data class ListState(val items: List<Any?>)
