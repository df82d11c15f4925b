/*
 * Immutable pair of a ClassId and a raw List of type-parameter counts. toString appends " (not
 * found)" to classId.asString(), and with no equals of its own, two descriptors are equal only
 * when they are the same object.
 */
package descriptors;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

/**
 * A class known only by its id and the number of its type parameters, standing for a class that
 * could not be found.
 */
public final class ClassDescriptor {
    public final ClassId classId;
    public final List typeParametersCount;

    public ClassDescriptor(ClassId classId, List typeParametersCount) {
        this.classId = classId;
        this.typeParametersCount = typeParametersCount;
    }

    @Override
    public String toString() {
        return "class " + classId.asString() + " (not found)";
    }
}
