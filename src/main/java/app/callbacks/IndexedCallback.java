/*
 * Computes one of two values from a PreferenceDao's fields when asked. Kind 16 collects member
 * names by resolving the class proto's function and property name indices; kind 22 copies the
 * entry map. The owner's fourth field must be a DeserializedClass for every kind, since that cast
 * runs before the switch.
 */
package app.callbacks;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.airship.util.PreferenceDao;
import app.descriptor.DeserializedClass;
import app.support.KoinInjector;
import kotlin.jvm.functions.Function0;

/**
 * The lazily computed values of a deserialized enum class's entries (kotlin-reflect's enum entry
 * descriptors, as PreferenceDao holds them), picked by kind.
 */
public final class IndexedCallback implements Function0<Object> {
    public final PreferenceDao owner;
    public final int kind;

    public IndexedCallback(PreferenceDao owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        DeserializedClass deserializedClass = (DeserializedClass) owner.fourth;
        switch (kind) {
            case 16: {
                // The names of the class's functions and properties, which its entries have too.
                Set names = new LinkedHashSet();
                for (Integer index : deserializedClass.classProto.functionNameList) {
                    names.add(KoinInjector.nameOf(deserializedClass.context.nameResolver, index));
                }
                for (Integer index : deserializedClass.classProto.propertyNameList) {
                    names.add(KoinInjector.nameOf(deserializedClass.context.nameResolver, index));
                }
                return names;
            }
            case 22:
                // The entries by name, in the order the metadata lists them.
                return new LinkedHashMap((Map) owner.first);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
