// Stands in for kotlin-reflect's ProtoBuf.EnumEntry (kotlin.reflect.jvm.internal.impl.metadata,
// internal), under the name the merged class app.airship.util.PreferenceDao uses: an enum entry as
// the class metadata holds it, its name an index into the name table.
package app.proto;

public final class EnumEntryProto {
    public final int nameIndex;

    public EnumEntryProto(int nameIndex) {
        this.nameIndex = nameIndex;
    }
}
