/*
 * The base of a field-by-field reader and writer. Subclasses supply the format, and the three
 * caches are passed in by reference so copies can reuse them. Reading a field needs a seekToField
 * call that returns true first; writing one needs beginField first.
 */
package parcel;

import androidx.collection.ArrayMap;

/**
 * Reads and writes a versioned object field by field. The caches of reflected methods and
 * classes are shared by a parcel and the sub-parcels copied from it.
 */
public abstract class ParcelBase {
    public final ArrayMap readCache;
    public final ArrayMap writeCache;
    public final ArrayMap parcelizerCache;

    /**
     * The maps are stored as given, so any parcel built with the same maps sees every entry
     * another one adds.
     */
    public ParcelBase(ArrayMap readCache, ArrayMap writeCache, ArrayMap parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    /** A parcel over the fields of the object at the current position. */
    public abstract ParcelBase copy();

    /** Moves to the field, true when it is present. */
    public abstract boolean seekToField(int field);

    /** Starts writing the field. */
    public abstract void beginField(int fieldId);
}
