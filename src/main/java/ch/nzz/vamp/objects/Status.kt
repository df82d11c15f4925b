/*
 * Three constants with no data; Idle is declared first, so its ordinal is 0.
 */
package ch.nzz.vamp.objects

/**
 * Load state of a screen or of a backend answer: nothing running, a load under way, or a failed load.
 */
enum class Status {
    Idle,
    Loading,
    Error,
}
