// Stands in for an internal interface of Google's measurement SDK (play-services-measurement,
// obfuscated, not public API): supplies the value of one measurement flag.
package measurement

interface ValueSupplier {
    fun get(): Any?
}
