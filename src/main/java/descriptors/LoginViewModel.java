/*
 * Value key for class lookups. equals and hashCode both combine classId and the
 * typeParametersCount list, which List.equals compares element by element, so two requests built
 * from equal ids and equal lists match as map keys. A null field makes equals or hashCode throw.
 */
package descriptors;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

/**
 * A request for a class: its id and the number of type parameters of it and its outer classes.
 * Equal requests get the same class.
 */
public final class LoginViewModel {
    public final ClassId classId;
    public final List typeParametersCount;

    public LoginViewModel(ClassId classId, List typeParametersCount) {
        this.classId = classId;
        this.typeParametersCount = typeParametersCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginViewModel)) {
            return false;
        }
        LoginViewModel request = (LoginViewModel) other;
        return classId.equals(request.classId) && typeParametersCount.equals(request.typeParametersCount);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal requests hash alike; an overflow of the int
        // product just wraps.
        return classId.hashCode() * 31 + typeParametersCount.hashCode();
    }
}
