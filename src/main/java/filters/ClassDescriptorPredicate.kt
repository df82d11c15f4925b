/*
 * Filters unwrapped types by the descriptor that declares their type constructor.
 */
package filters

import descriptors.TypeParameterDescriptor

import aliasdescriptors.TypeAliasDescriptor

import kotlin.jvm.internal.Lambda

import types.UnwrappedType

/**
 * True only for a type parameter whose containing declaration is a type alias. Ordinary class
 * types and type parameters of classes or functions give false.
 */
object ClassDescriptorPredicate : Lambda<Boolean>(1), Function1<UnwrappedType, Boolean> {override fun invoke(it: UnwrappedType): Boolean {val descriptor = it.typeConstructor().declarationDescriptor(); return descriptor is TypeParameterDescriptor && descriptor.containingDeclaration() is TypeAliasDescriptor}}
