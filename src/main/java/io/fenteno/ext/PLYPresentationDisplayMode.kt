/*
 * The styles in which a paywall presentation can be displayed.
 */
package io.fenteno.ext

enum class PLYPresentationDisplayMode {
    DEFAULT,
    FULL_SCREEN,
    PUSH,
    MODAL,
    DRAWER,
    POPIN
}
