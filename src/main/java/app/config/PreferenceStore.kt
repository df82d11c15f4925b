/*
 * Declares typed get and put pairs for booleans, ints and strings.
 */
package app.config

/** A store of simple preference values, each under its key. */
interface PreferenceStore {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun putBoolean(key: String?, value: Boolean)

    /**
     * Unlike the boolean and string methods, both int methods take the value or default first and
     * the key second.
     */
    fun getInt(defaultValue: Int, key: String?): Int

    fun putInt(intValue: Int, key: String?)

    fun getString(key: String?, defValue: String?): String?

    fun putString(key: String?, stringValue: String?)
}
