/*
 * Carries an owner, a components object, a type parameter resolver and the qualifiers. Both
 * derived values are computed lazily, so they read whatever the fields hold at first use, not at
 * construction.
 */
package resolution

import descriptors.Declaration

/**
 * What members are deserialized in: the declaration that owns them and the services used. Java
 * classes are resolved in one too (shared lambda class androidx/lifecycle/j1_2): with the Java
 * resolver's components, a resolver of type parameters and the default qualifiers to apply.
 */
class ResolutionContext(@JvmField val owner: Declaration?, @JvmField val components: Any?) {
    @JvmField var typeParameterResolver: Any? = null
    @JvmField var delegateQualifiers: Any? = null

    /**
     * This form leaves owner null, and sets the two mutable fields after the primary constructor
     * and property initializers have run.
     */
    constructor(components: Any?, typeParameterResolver: Any?, delegateQualifiers: Any?) : this(null, components) {
        this.typeParameterResolver = typeParameterResolver
        this.delegateQualifiers = delegateQualifiers
    }

    /** The qualifiers that apply by default, computed on first use. */
    val defaultQualifiers: Lazy<Any?> = lazy { (delegateQualifiers as? lang.LazyValue)?.value }

    /** Turns Java types into types of the model, resolving type parameters with [typeParameterResolver]. */
    val typeResolver: Any? by lazy { typeresolution.JavaTypeResolver(this, typeParameterResolver) }

    /**
     * Both casts fail unless components is a javacomponents.Components whose module is a
     * ModuleDecl.
     */
    fun module(): descriptors.ModuleDecl = (components as javacomponents.Components).module as descriptors.ModuleDecl
}
