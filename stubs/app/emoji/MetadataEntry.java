// Stands in for emoji2's flatbuffer MetadataItem (androidx.emoji2.text.flatbuffer), whose table
// members are protected, under the name the merged class app.airship.util.PreferenceDao uses: one
// emoji's metadata, its id at field 4 and its code points at field 16.
package app.emoji;

import java.nio.ByteBuffer;

public class MetadataEntry extends FlatTable {
    public MetadataEntry(ByteBuffer buffer, int position) {
        super(buffer, position);
    }

    public int codepointsLength() {
        int o = offset(16);
        return o != 0 ? vectorLength(o) : 0;
    }

    public int codepoint(int index) {
        int o = offset(16);
        return o != 0 ? buffer.getInt(vector(o) + index * 4) : 0;
    }
}
