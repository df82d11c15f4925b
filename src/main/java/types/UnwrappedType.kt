package types

/**
 * A type with no wrapper left around it.
 */
abstract class UnwrappedType : KotlinType()
