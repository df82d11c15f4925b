package deserialization

import protobuf.ProtoBufFunction

/**
 * Turns stored functions of one class into their signatures.
 */
class MemberDeserializer(private val containerName: String) {
    /** The function's signature in the form "Container.name(a, b)". */
    fun loadFunction(proto: ProtoBufFunction): Any =
        proto.parameterNames.joinToString(", ", "$containerName.${proto.name}(", ")")
}
