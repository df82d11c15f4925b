/*
 * Reads and writes a parcel laid out as a run of fields, each headed by an int total size and an
 * int id. Reading walks these headers from position toward end and remembers the last id seen.
 * From the field just reached, copy opens a nested reader that shares this reader's caches.
 * Writing goes through beginField, which leaves a zero size in each header and fills it in once
 * the next field begins.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

public final class ParcelFieldReader extends ParcelBase {
    public final Parcel parcel;
    public final int start; // parcel offset where this reader's fields start
    public final int end; // parcel offset where this reader's fields end
    public final String prefix;
    /**
     * Maps each field id opened by beginField to the parcel offset of its header.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * Id of the field beginField last opened; -1 before any.
     */
    public int currentField = -1;
    /**
     * Id from the last header seekToField read; -1 before any.
     */
    public int currentFieldId = -1;
    /**
     * Offset of the next unread header.
     */
    public int position;

    /**
     * Covers the parcel from its current data position to its data size, with an empty prefix and
     * fresh caches.
     */
    public ParcelFieldReader(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
    }

    public ParcelFieldReader(Parcel parcel, int start, int end, String prefix, ArrayMap currentValues, ArrayMap nextValues, ArrayMap currentReps) {
        super(currentValues, nextValues, currentReps);
        this.parcel = parcel;
        this.start = start;
        position = start;
        this.end = end;
        this.prefix = prefix;
    }

    @Override
    public final ParcelFieldReader copy() {
        int start = this.parcel.dataPosition();
        // If no header has been read yet, the copy keeps this reader's end; otherwise it ends at
        // the next header, e.g. content starting at 48 with position 120 gives a copy over 48 to
        // 120.
        int end = this.position == this.start ? this.end : this.position;
        return new ParcelFieldReader(parcel, start, end, prefix + "  ", readCache, writeCache, parcelizerCache);
    }

    @Override
    public final boolean seekToField(int field) {
        while (position < end) {
            if (currentFieldId == field) return true;
            // Ids compare as decimal text, so the search stops once the last id read sorts after
            // the requested one as text.
            if (String.valueOf(currentFieldId).compareTo(String.valueOf(field)) > 0) {
                return false;
            }
            // each field starts with its total size followed by its id
            int position = this.position;
            parcel.setDataPosition(position);
            int contentSize = parcel.readInt();
            int fieldId = parcel.readInt();
            currentFieldId = fieldId;
            // The stored size includes the 8-byte header, so this lands on the next header while
            // the parcel stays at the current field's content.
            this.position += contentSize;
        }
        return currentFieldId == field;
    }

    @Override
    public final void beginField(int fieldId) {
        if (currentField >= 0) {
            // write the size of the previous field into its header
            int currentFieldOffset = offsets.get(currentField);
            int position = parcel.dataPosition();
            parcel.setDataPosition(currentFieldOffset);
            parcel.writeInt(position - currentFieldOffset);
            parcel.setDataPosition(position);
        }
        currentField = fieldId;
        offsets.put(fieldId, parcel.dataPosition());
        // Placeholder size, filled in only when another beginField call follows.
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }
}
