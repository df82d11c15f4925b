package app.util

/** Shared helpers. */
object Util {
    /** The hex digits, for writing keys. */
    @JvmField
    val charTable: CharArray = "0123456789abcdef".toCharArray()
}
