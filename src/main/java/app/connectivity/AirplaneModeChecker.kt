/*
 * Holds a single shared flag and has no logic of its own.
 */
package app.connectivity

/**
 * Whether the device is in airplane mode. VampApp seeds the flag from the global setting at start
 * and keeps it current from the airplane-mode broadcast; the error handling reads it to pick the
 * connection message over the service one.
 */
class AirplaneModeChecker {
    /**
     * Volatile makes a write on one thread visible to reads on other threads without a lock.
     */
    @Volatile
    var isAirplaneModeOn: Boolean = false
}
