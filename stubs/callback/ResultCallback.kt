// Stands in for an internal interface of a library (obfuscated, not public API): gives a
// fallback value for a key.
package callback

interface ResultCallback {
    fun getFallbackValue(key: String?, defaultValue: String?): String?
}
