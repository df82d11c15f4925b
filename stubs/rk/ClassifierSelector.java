// Stand-in for a kotlin-reflect lambda (kotlin.reflect.jvm.internal.impl), under the shortened
// name the app's merged helper (app/perf/SharedHelper) uses: a supertype to its class descriptor.
package rk;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class ClassifierSelector implements Function1<Object, Object> {
    public static final ClassifierSelector INSTANCE = new ClassifierSelector();

    private ClassifierSelector() {
    }

    @Override
    public Object invoke(Object type) {
        return ((KotlinType) type).getConstructor().getDeclarationDescriptor();
    }
}
