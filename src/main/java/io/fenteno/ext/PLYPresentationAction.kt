/*
 * Each value is the action's lowercase string; the set matches ActionType without select_plan and
 * select_presentation.
 */
package io.fenteno.ext

/**
 * Actions a presentation hands to the app's interceptor before running them itself.
 */
enum class PLYPresentationAction(val value: String) {
    CLOSE("close"),
    LOGIN("login"),
    NAVIGATE("navigate"),
    PURCHASE("purchase"),
    RESTORE("restore"),
    OPEN_PRESENTATION("open_presentation"),
    OPEN_PLACEMENT("open_placement"),
    PROMO_CODE("promo_code")
}
