package app.subtitles;

import android.os.Parcel;
import android.os.Parcelable;

import metadata.MetadataEntry;

import parcels.EntryCreator;

import strings.StringHelpers;

public final class AitEntry implements MetadataEntry {
    public static final Parcelable.Creator<AitEntry> CREATOR = new EntryCreator(12);
    public final int controlCode;
    public final String url;

    public AitEntry(int i, String str) {
        this.controlCode = i;
        this.url = str;
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    public final int describeContents() {
        return 0;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("Ait(controlCode=");
        builder.append(this.controlCode);
        builder.append(",url=");
        return StringHelpers.finish(builder, this.url, ")");
    }

    /**
     * url is written before controlCode; the CREATOR must read the fields in the same order, or
     * they come back swapped.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
