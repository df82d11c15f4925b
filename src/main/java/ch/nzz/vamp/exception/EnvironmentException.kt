/*
 * Exception carrying no message: its message property always returns null.
 */
package ch.nzz.vamp.exception

class EnvironmentException : Exception() {
    override val message: String?
        get() = null
}
