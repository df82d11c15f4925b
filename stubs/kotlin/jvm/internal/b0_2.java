// Stand-in for the Kotlin standard library's TypeReference (kotlin.jvm.internal, a KType built
// without full reflection), under the shortened name the app's files use: c(...) is its private
// asString, the type as text, with primitive classes given as their wrappers when asked.
package kotlin.jvm.internal;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public final class b0_2 implements KType {
    private final KClassifier classifier;
    private final List<KTypeProjection> arguments;
    private final boolean markedNullable;

    public b0_2(KClassifier classifier, List<KTypeProjection> arguments, boolean markedNullable) {
        this.classifier = classifier;
        this.arguments = arguments;
        this.markedNullable = markedNullable;
    }

    @Override
    public KClassifier getClassifier() {
        return classifier;
    }

    @Override
    public List<KTypeProjection> getArguments() {
        return arguments;
    }

    @Override
    public boolean isMarkedNullable() {
        return markedNullable;
    }

    @Override
    public List<Annotation> getAnnotations() {
        return Collections.emptyList();
    }

    /** The type as text: the class name, its arguments in angle brackets and "?" when nullable. */
    public String c(boolean convertPrimitiveToWrapper) {
        String name;
        if (classifier instanceof KClass) {
            Class<?> jClass = JvmClassMappingKt.getJavaClass((KClass<?>) classifier);
            if (jClass.isArray()) {
                name = "kotlin.Array";
            } else if (convertPrimitiveToWrapper && jClass.isPrimitive()) {
                name = JvmClassMappingKt.getJavaObjectType((KClass<?>) classifier).getName();
            } else {
                name = jClass.getName();
            }
        } else {
            name = String.valueOf(classifier);
        }
        StringBuilder text = new StringBuilder(name);
        if (!arguments.isEmpty()) {
            text.append('<');
            for (int i = 0; i < arguments.size(); i++) {
                if (i > 0) {
                    text.append(", ");
                }
                text.append(arguments.get(i));
            }
            text.append('>');
        }
        if (markedNullable) {
            text.append('?');
        }
        return text.toString();
    }

    @Override
    public String toString() {
        return c(false);
    }
}
