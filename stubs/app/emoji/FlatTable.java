// Stands in for the flatbuffers Table base of emoji2's metadata (androidx.emoji2.text.flatbuffer,
// protected members), under the names the merged class app.airship.util.PreferenceDao reads: a
// table at position in buffer, its fields found through its vtable.
package app.emoji;

import java.nio.ByteBuffer;

public class FlatTable {
    public final ByteBuffer buffer;
    public final int position;

    public FlatTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** Where the field at vtableOffset lies, relative to position; 0 when the table lacks it. */
    public int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** The start of the vector whose reference is at field offset. */
    protected int vector(int offset) {
        int at = offset + position;
        return at + buffer.getInt(at) + 4;
    }

    /** The length of the vector whose reference is at field offset. */
    protected int vectorLength(int offset) {
        int at = offset + position;
        return buffer.getInt(at + buffer.getInt(at));
    }
}
