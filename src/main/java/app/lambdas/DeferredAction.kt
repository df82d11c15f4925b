/*
 * Packs two deferred actions into one no-argument function object, chosen by kind. Kind 0 removes
 * a stored back-stack entry through a LoginCredentials holder and returns Unit. Kind 1 resolves
 * the scope of the context owner and returns the annotations loaded for it as a list. Each
 * constructor fixes its own kind, so the slots hold the types invoke casts them to.
 */
package app.lambdas

import descriptors.Declaration
import proto.MemberProto
import resolution.Components
import resolution.ScopeResolver

/** Lambda shared by two call sites; [kind] selects which body [invoke] runs. */
class DeferredAction : () -> Any {

    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val flag: Boolean

    /**
     * Kind 0: first holds the LoginCredentials and second the BackStackEntry removed when invoked.
     */
    constructor(
        acquirer: LoginCredentials,
        entry: BackStackEntry,
        flag: Boolean
    ) {
        this.kind = 0
        this.first = acquirer
        this.second = entry
        this.flag = flag
    }

    constructor(
        resolver: ScopeResolver,
        singleOnly: Boolean,
        predicate: MemberProto
    ) {
        // Here flag means singleOnly: true loads through loadSingle, and false loads through
        // loadAll.
        this.kind = 1
        this.first = resolver
        this.flag = singleOnly
        this.second = predicate
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val acquirer = first as LoginCredentials
                val entry = second as BackStackEntry
                acquirer.remove(entry)
                Unit
            }
            else -> {
                val resolver = first as ScopeResolver
                val scope = resolver.resolveScope(resolver.context.owner as Declaration)
                // A null scope yields an empty list rather than null, so this branch always
                // returns a list.
                scope?.let { s ->
                    val predicate = second as MemberProto
                    val module = resolver.context.components as Components
                    if (flag) {
                        module.annotationLoader.loadSingle(s, predicate).toList()
                    } else {
                        module.annotationLoader.loadAll(s, predicate).toList()
                    }
                } ?: emptyList<Any?>()
            }
        }
    }
}
