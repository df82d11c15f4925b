/*
 * Plain data holder: equality and copies come from the data class over type and uri.
 */
package app.menu.ui

/**
 * An action row of the side menu: its kind and the address that a tap on its button opens.
 */
data class ActionModel(val type: Type, val uri: String) {

    /** The kinds of action rows; the rows of a kind are redrawn when the user changes. */
    enum class Type {
        BOOK_MARKS,
        NEWSLETTER,
    }
}
