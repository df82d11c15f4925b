// Stands in for an internal class of Google's measurement SDK (play-services-measurement,
// obfuscated, not public API): the list of the SDK's flags, read to make sure they are defined.
package measurement

import com.google.android.gms.internal.measurement.t6

object FlagDefinitions {
    @JvmField
    val all: List<Any?> = listOf(t6.a, t6.c, t6.j, t6.o, t6.v)
}
