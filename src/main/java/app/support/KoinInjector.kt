/*
 * Two static helpers: a sizing rule for hash maps and a lookup of names in a name table.
 */
package app.support

import kotlin.reflect.jvm.internal.impl.name.Name
import protonames.NameTable

object KoinInjector {
    /** The capacity of a hash map that holds [expectedSize] entries without growing. */
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int = when {
        // Negative sizes are passed through unchanged.
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        // Sizes the map for a load factor of 0.75: 12 entries give 12 / 0.75 + 1 = 17.
        expectedSize < (1 shl 30) -> (expectedSize / 0.75f + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }

    /** The name stored at [index] of [nameTable]; a name in angle brackets is a special name. */
    @JvmStatic
    fun nameOf(nameTable: NameTable, index: Int): Name = Name.guessByFirstCharacter(nameTable.getString(index))
}
