/*
 * Filters unwrapped types by the descriptor that declares their type constructor.
 */
package filters

import descriptors.TypeParameterDescriptor

import aliasdescriptors.TypeAliasDescriptor

import kotlin.jvm.internal.Lambda

import types.UnwrappedType

/**
 * True for any type alias or any type parameter. Every other descriptor gives false, and so does
 * null, because `is` fails on null.
 */
object ClassOrAliasPredicate : Lambda<Boolean>(1), Function1<UnwrappedType, Boolean> {override fun invoke(it: UnwrappedType): Boolean {val descriptor = it.typeConstructor().declarationDescriptor(); return descriptor is TypeAliasDescriptor || descriptor is TypeParameterDescriptor}}
