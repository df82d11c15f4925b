/*
 * One Function1 class serves two compute steps, picked by the kind fixed at construction. Kind 0
 * builds a ClassDescriptor from a request's two fields, and any other kind returns its input
 * unchanged.
 */
package descriptors;

import kotlin.jvm.functions.Function1;

/**
 * The compute step of the memoized functions of a CompositeHelper's storage layout, told apart by
 * kind: 0 makes the class a request asks for, 1 the package of a package name (a package is known
 * by its name only).
 */
public final class SettingsNavigationEvent implements Function1 {
    public final Object owner;
    public final int kind;

    public SettingsNavigationEvent(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        switch (kind) {
            case 0:
                // With kind 0, an input that is not a LoginViewModel throws ClassCastException.
                LoginViewModel request = (LoginViewModel) input;
                return new ClassDescriptor(request.classId, request.typeParametersCount);
            default:
                return input;
        }
    }
}
