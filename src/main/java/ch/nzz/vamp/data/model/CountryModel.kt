/*
 * Maps country codes to enum values, matching case-insensitively, so "ch" gives CH. Null or
 * unmatched input gives Unknown. toString returns a German display name, or "UNK" for Unknown.
 */
package ch.nzz.vamp.data.model

enum class CountryModel(var type: String) {
    Unknown(""), CH("CH"), DE("DE");

    override fun toString(): String {
        return when (type) {
            CH.type -> "Schweiz"
            DE.type -> "Deutschland"
            else -> "UNK"
        }
    }

    companion object {
        fun fromValue(type: String?): CountryModel {
            for (myEnum in values()) {
                if (myEnum.type.equals(type, ignoreCase = true)) {
                    return myEnum
                }
            }
            return Unknown
        }
    }

}
