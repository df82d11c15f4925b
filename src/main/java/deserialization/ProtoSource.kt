package deserialization

/**
 * Where serialized declarations are read from: the storage, whose protocol says how to read them.
 */
class ProtoSource(@JvmField val storage: Storage) {
    /** Holds the protocol of the stored declarations. */
    class Storage(@JvmField val protocol: Any?)
}
