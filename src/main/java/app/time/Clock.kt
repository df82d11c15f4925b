/*
 * Lets a service read the time through an interface it is given.
 */
package app.time

/** The time source of a service. */
interface Clock {
    fun currentTimeMillis(): Long
}
