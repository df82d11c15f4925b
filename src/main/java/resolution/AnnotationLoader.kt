package resolution

import proto.MemberProto

/** Reads the annotations of a serialized property from the class files of its container. */
interface AnnotationLoader {
    /** The annotations on the field that holds the property's delegate. */
    fun loadSingle(container: ProtoContainer, proto: MemberProto): List<Any?>

    /** The annotations on the property's backing field. */
    fun loadAll(container: ProtoContainer, proto: MemberProto): List<Any?>
}
