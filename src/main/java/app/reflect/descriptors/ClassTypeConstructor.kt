package app.reflect.descriptors

/**
 * The constructor of a class's type, with the classes it extends.
 */
class ClassTypeConstructor(val supertypes: Collection<ClassDescriptor>)
