package descriptors

/**
 * A declaration of the reflection code's model: a package, a class, a member; the containers that
 * members are declared in.
 */
interface Declaration
