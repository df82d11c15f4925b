package app.reflect.descriptors

import app.reflect.members.MemberScope
import app.reflect.modules.ModuleDescriptor

/**
 * A class declaration. A placeholder stands for a class whose real declaration its scope resolves
 * by name.
 */
class ClassDescriptor(
    override val name: String,
    override val module: ModuleDescriptor,
    val isPlaceholder: Boolean,
    val typeConstructor: ClassTypeConstructor,
    val unsubstitutedInnerClassesScope: MemberScope,
) : DeclarationDescriptor
