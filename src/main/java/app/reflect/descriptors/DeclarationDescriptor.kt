/*
 * Shared by classes and type aliases so that scopes and filters treat them alike.
 */
package app.reflect.descriptors

import app.reflect.modules.ModuleDescriptor

/**
 * A named declaration and the module that declares it.
 */
interface DeclarationDescriptor {
    val name: String
    val module: ModuleDescriptor
}
