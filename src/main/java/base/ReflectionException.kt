package base

/**
 * An inconsistency found while reflecting on a type; [kind] says which step found it (2: working
 * out a Java type).
 */
class ReflectionException(message: String, @JvmField val kind: Int) : Error(message)
