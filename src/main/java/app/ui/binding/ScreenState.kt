/*
 * An immutable data class of one screen's display state; every field defaults to null or false, so
 * ScreenState() is a state with no text that is neither loading, failed nor showing content, and
 * copyWith returns a new instance instead of changing one.
 */
package app.ui.binding

/** What a screen shows: its title and message, and whether it is loading, failed or shows its content. */
data class ScreenState(
    val title: String? = null,
    val message: String? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isContentVisible: Boolean = false,
) {
    /**
     * Example: fields 5 sets bits 0 and 2, so title and isLoading come from the arguments and the
     * other three from state; fields 0 gives an equal copy and 31 ignores state entirely.
     */
    companion object {
        /**
         * A copy of [state] in which each field whose bit is set in [fields] (bit 0 for title, up to
         * bit 4 for isContentVisible) takes the given value; the other fields keep the state's.
         */
        @JvmStatic
        fun copyWith(
            state: ScreenState,
            title: String?,
            message: String?,
            isLoading: Boolean,
            isError: Boolean,
            isContentVisible: Boolean,
            fields: Int,
        ): ScreenState = ScreenState(
            if (fields and 1 != 0) title else state.title,
            if (fields and 2 != 0) message else state.message,
            if (fields and 4 != 0) isLoading else state.isLoading,
            if (fields and 8 != 0) isError else state.isError,
            if (fields and 16 != 0) isContentVisible else state.isContentVisible,
        )
    }
}
