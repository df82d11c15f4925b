/*
 * Lowercase constant names let JSON values map to constants by name, as "select_plan" does.
 */
package io.fenteno.ext

/**
 * The action a tap on a template component starts; names are the JSON values.
 */
enum class ActionType {
    close,
    login,
    navigate,
    purchase,
    restore,
    open_presentation,
    open_placement,
    select_plan,
    select_presentation,
    promo_code
}
