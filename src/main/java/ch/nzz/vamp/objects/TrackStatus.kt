/*
 * A single constant, PayWall, carrying the string paywall.
 */
package ch.nzz.vamp.objects

/**
 * The access status the C1 connector answers a tracked page view with.
 */
enum class TrackStatus(val value: String) {
    PayWall("paywall"),
}
