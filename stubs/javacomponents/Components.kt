// Stands in for kotlin-reflect's Java resolver insides (kotlin.reflect.jvm.internal.impl.load.java.
// lazy: JavaResolverComponents, TypeParameterResolver, the holder of a resolver context and the
// resolver of a constructor's type parameters), under the names the shared lambda class
// (androidx/lifecycle/j1_2, cases 13 to 20) uses.
package javacomponents

import javareflect.ReflectTypeParameter
import qualifiers.QualifierResolver

/** The services that resolving Java classes uses, passed along unchanged. */
class Components(
    @JvmField val storage: Any?,
    @JvmField val classFinder: Any?,
    @JvmField val binaryClassFinder: Any?,
    @JvmField val binaryResolver: Any?,
    @JvmField val signaturePropagator: Any?,
    @JvmField val errorReporter: Any?,
    @JvmField val resolverCache: Any?,
    @JvmField val initializerEvaluator: Any?,
    @JvmField val sourceFactory: Any?,
    @JvmField val moduleResolver: Any?,
    @JvmField val partProvider: Any?,
    @JvmField val loopChecker: Any?,
    @JvmField val lookupTracker: Any?,
    @JvmField val module: Any?,
    @JvmField val reflectionTypes: Any?,
    @JvmField val qualifierResolver: QualifierResolver,
    @JvmField val enhancement: SignatureEnhancement,
    @JvmField val typesTracker: Any?,
    @JvmField val settings: Any?,
    @JvmField val typeChecker: Any?,
    @JvmField val enhancementState: Any?,
    @JvmField val moduleLocator: Any?,
) {
    /** The hook told of each resolved descriptor; the resolver cache serves as one. */
    @JvmField val cache: Any? = resolverCache

    /** What adds synthesized members to classes; the signature propagator serves as one. */
    @JvmField val syntheticParts: Any? = signaturePropagator
}

/** Improves resolved members' signatures; this one hands them back as they are. */
open class SignatureEnhancement {
    open fun enhance(context: Any?, members: Collection<*>): Collection<Any?> = members.toList()
}

/** Finds the descriptor of a Java type parameter. */
fun interface TypeParameterResolver {
    fun resolve(typeParameter: ReflectTypeParameter): Any?
}

/** Something that carries a resolver context. */
interface ResolverHolder {
    val context: Any?
}

/** Resolves the type parameters of [constructor], the first [offset] belonging to its class. */
class ConstructorTypeParameterResolver(
    @JvmField val context: Any?,
    @JvmField val owner: Any?,
    @JvmField val constructor: Any?,
    @JvmField val offset: Int,
) : TypeParameterResolver {
    /**
     * Returns the type variable itself, where kotlin-reflect builds a type parameter descriptor;
     * context, owner and offset go unused.
     */
    override fun resolve(typeParameter: ReflectTypeParameter): Any? = typeParameter.typeVariable
}
