package app.reflect.aliases

import app.reflect.descriptors.ClassDescriptor
import app.reflect.descriptors.DeclarationDescriptor
import app.reflect.modules.ModuleDescriptor

/**
 * A type alias; classDescriptor is the class it expands to, or null when it expands to no class.
 */
class TypeAliasDescriptor(
    override val name: String,
    override val module: ModuleDescriptor,
    val classDescriptor: ClassDescriptor?,
) : DeclarationDescriptor
