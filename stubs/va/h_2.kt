// Stands in for kotlinx-serialization's internal lookups (Serializers.kt: serializersForParameters
// and parametrizedSerializerOrNull), under the short name and member names the serializer cache
// lambdas (app/di2/FunctionTable) call.
package va

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

object h_2 {
    /**
     * The serializers of the type arguments, in order; a missing one throws when [failOnMissing]
     * is set, and otherwise makes the result null.
     */
    @JvmStatic
    fun x0(module: SerializersModule, types: List<*>, failOnMissing: Boolean): List<KSerializer<Any?>>? {
        val serializers = ArrayList<KSerializer<Any?>>(types.size)
        for (type in types) {
            val serializer = if (failOnMissing) module.serializer(type as KType) else module.serializerOrNull(type as KType) ?: return null
            @Suppress("UNCHECKED_CAST")
            serializers.add(serializer as KSerializer<Any?>)
        }
        return serializers
    }

    /** The built-in serializer of a generic collection, map, pair, triple or array class, or null. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun k0(clazz: KClass<Any>, types: List<*>, serializers: List<KSerializer<Any?>>): KSerializer<out Any>? = when (clazz) {
        Collection::class, List::class, MutableList::class, ArrayList::class -> ListSerializer(serializers[0])
        Set::class, MutableSet::class, HashSet::class, LinkedHashSet::class -> SetSerializer(serializers[0])
        Map::class, MutableMap::class, HashMap::class, LinkedHashMap::class -> MapSerializer(serializers[0], serializers[1])
        Map.Entry::class -> MapEntrySerializer(serializers[0], serializers[1])
        Pair::class -> PairSerializer(serializers[0], serializers[1])
        Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
        else -> if (clazz.java.isArray) {
            ArraySerializer((types[0] as KType).classifier as KClass<Any>, serializers[0]) as KSerializer<out Any>
        } else {
            null
        }
    } as KSerializer<out Any>?
}
