/*
 * lazy uses its default synchronized mode, so computation runs once even when first calls overlap;
 * both compute and typeConstructor trigger it.
 */
package types

/** A type worked out only when first needed, from [computation], and kept from then on. */
class DeferredType(computation: () -> KotlinType) : KotlinType() {
    private val delegate by lazy(computation)

    fun compute(): KotlinType = delegate

    override fun typeConstructor(): TypeConstructor = delegate.typeConstructor()
}
