// Stands in for kotlin-reflect's DeserializedClassDescriptor (kotlin.reflect.jvm.internal.impl.
// serialization.deserialization.descriptors, internal fields), under the name the merged class
// app.airship.util.PreferenceDao uses: a class read from metadata, with its proto and the context it
// was read in.
package app.descriptor;

import java.util.List;

import app.proto.EnumEntryProto;
import app.storage.LockingValueStorage;
import protonames.NameTable;

public final class DeserializedClass {
    public final ClassProto classProto;
    public final Context context;

    public DeserializedClass(ClassProto classProto, Context context) {
        this.classProto = classProto;
        this.context = context;
    }

    /** The class's metadata: its enum entries and the name indices of its functions and properties. */
    public static final class ClassProto {
        public final List<EnumEntryProto> enumEntryList;
        public final List<Integer> functionNameList;
        public final List<Integer> propertyNameList;

        public ClassProto(List<EnumEntryProto> enumEntryList, List<Integer> functionNameList, List<Integer> propertyNameList) {
            this.enumEntryList = enumEntryList;
            this.functionNameList = functionNameList;
            this.propertyNameList = propertyNameList;
        }
    }

    /** What the class was read with: the name table and the storage its lazy values live in. */
    public static final class Context {
        public final NameTable nameResolver;
        private final LockingValueStorage storage;

        public Context(NameTable nameResolver, LockingValueStorage storage) {
            this.nameResolver = nameResolver;
            this.storage = storage;
        }

        public LockingValueStorage getStorage() {
            return storage;
        }
    }
}
