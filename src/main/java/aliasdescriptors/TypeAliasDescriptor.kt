package aliasdescriptors

/**
 * A type alias declaration.
 */
interface TypeAliasDescriptor
