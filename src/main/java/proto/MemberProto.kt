package proto

/** The serialized form of one member (a property) as read from a class file's Kotlin metadata. */
interface MemberProto
