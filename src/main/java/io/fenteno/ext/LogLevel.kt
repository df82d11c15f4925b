/*
 * Constants run from low to high, and PLYLogger compares them by that order; errors are logged at
 * every level.
 */
package io.fenteno.ext

/**
 * Messages below the set level are not logged.
 */
enum class LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
