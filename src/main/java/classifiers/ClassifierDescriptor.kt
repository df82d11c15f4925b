package classifiers

/**
 * The declaration a type is made from: a class, a type alias or a type parameter.
 */
interface ClassifierDescriptor
