/*
 * A creator whose int kind picks the entry type to rebuild. Only kind 12 is handled, and both
 * methods throw IllegalStateException for any other kind, including newArray.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import app.subtitles.AitEntry;

/**
 * Parcelable creator of the app's metadata entries, picked by kind; kind 12 reads an application
 * information table entry (url first, then the control code, as AitEntry writes them).
 */
public final class EntryCreator implements Parcelable.Creator {
    public final int kind;

    public EntryCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind != 12) {
            throw new IllegalStateException("Unknown metadata entry kind " + kind);
        }
        // The URL is read into a local before the int, because parcel reads must follow write
        // order while the constructor takes the int first.
        String url = parcel.readString();
        return new AitEntry(parcel.readInt(), url);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind != 12) {
            throw new IllegalStateException("Unknown metadata entry kind " + kind);
        }
        // This is an empty array of the requested size, ready to be filled by the platform's
        // typed-array reading.
        return new AitEntry[size];
    }
}
