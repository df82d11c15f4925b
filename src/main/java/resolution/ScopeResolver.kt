package resolution

import descriptors.Declaration

/** Deserializes the members of the declaration that its [context] owns. */
class ScopeResolver(@JvmField val context: ResolutionContext) {
    /** The container that [declaration]'s members are read from; null when it is none. */
    fun resolveScope(declaration: Declaration): ProtoContainer? = declaration as? ProtoContainer
}
