/*
 * Caches the Java class name of each Kotlin class in a shared concurrent map. A lookup returns the
 * stored name when present; on a miss it gets the name through the KClass's Java class and stores
 * it for later calls.
 */
package app.melvitia;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

import kotlin.jvm.JvmClassMappingKt;

public abstract class JvmClassNames {
    public static final ConcurrentHashMap classNameCache = new ConcurrentHashMap();

    public static final String getJvmClassName(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        String str = (String) classNameCache.get(kClass);
        if (str != null) {
            return str;
        }

        String name = ((Class)JvmClassMappingKt.getJavaClass(kClass)).getName();
        classNameCache.put(kClass, name);
        return name;
    }
}
