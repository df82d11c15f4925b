/*
 * An abstract base whose subclasses supply typeConstructor; it holds no state itself.
 */
package types

/**
 * A type as the reflection code sees it, reached through its type constructor.
 */
abstract class KotlinType {
    abstract fun typeConstructor(): TypeConstructor
}
