/*
 * Walks a member scope's classifiers and gathers the class descriptors whose supertypes match the
 * given module, optionally descending into inner class scopes. Results go into the caller-supplied
 * LinkedHashSet, which drops duplicates and keeps discovery order.
 */
package app.reflect.scope

import app.reflect.aliases.TypeAliasDescriptor
import app.reflect.descriptors.ClassDescriptor
import app.reflect.members.DescriptorKindFilter
import app.reflect.members.MemberScope
import app.reflect.modules.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation

abstract class DescriptorCollector {
    companion object {

        @JvmStatic
        fun collectNestedClassifiers(module: ModuleDescriptor, destination: LinkedHashSet<ClassDescriptor>, memberScope: MemberScope, recursive: Boolean) {
            memberScope.getDescriptors(DescriptorKindFilter.CLASSIFIERS)
                .filterIsInstance<ClassDescriptor>()
                .forEach { classifierDescriptor ->
                    // A placeholder is replaced by the classifier the scope resolves for its name
                    val descriptor = if (classifierDescriptor.isPlaceholder) {
                        when (val classifier = memberScope.getClassifier(classifierDescriptor.name, NoLookupLocation.WHEN_GET_ALL_DESCRIPTORS)) {
                            is ClassDescriptor -> classifier
                            is TypeAliasDescriptor -> classifier.classDescriptor
                            else -> null
                        }
                    } else {
                        classifierDescriptor
                    }

                    // Unresolvable placeholders are skipped entirely, including their nested
                    // classes.
                    if (descriptor == null) {
                        return@forEach
                    }

                    // A class is added if any of its direct supertypes passes isMatchingSupertype
                    // for the module.
                    if (descriptor.typeConstructor.supertypes.any {
                            DescriptorUtils.isMatchingSupertype(it, module)
                        }) {
                        destination.add(descriptor)
                    }

                    // Recursion runs whether or not the class matched, so a non-matching outer
                    // class can still contribute matching inner classes; it walks the
                    // unsubstituted inner classes scope.
                    if (recursive) {
                        collectNestedClassifiers(
                            module,
                            destination,
                            descriptor.unsubstitutedInnerClassesScope,
                            recursive
                        )
                    }
                }
        }
    }
}
