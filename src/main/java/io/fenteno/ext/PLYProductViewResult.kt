/*
 * The three outcomes a paywall reports, along with the chosen plan.
 */
package io.fenteno.ext

/**
 * How a paywall ended, as reported to the result handler.
 */
enum class PLYProductViewResult {
    PURCHASED,
    CANCELLED,
    RESTORED
}
