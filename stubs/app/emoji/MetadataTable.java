// Stands in for emoji2's flatbuffer MetadataList (androidx.emoji2.text.flatbuffer), whose table
// members are protected, under the name the merged class app.airship.util.PreferenceDao uses: the
// root table of the emoji font's metadata, with its list of items at field 6.
package app.emoji;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MetadataTable extends FlatTable {
    public MetadataTable(ByteBuffer buffer) {
        super(buffer.order(ByteOrder.LITTLE_ENDIAN), buffer.getInt(buffer.position()) + buffer.position());
    }

    /** The item at index of the list. */
    public MetadataEntry entry(int index) {
        // There is no check for a missing list here; the library returns null in that case.
        int at = vector(offset(6)) + index * 4;
        return new MetadataEntry(buffer, at + buffer.getInt(at));
    }
}
