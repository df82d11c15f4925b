/*
 * Metadata entry pairing a control code with a URL. It prints as Ait(controlCode=...,url=...) and
 * writes both values to a Parcel.
 */
package app.subtitles;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.Metadata;

import parcels.EntryCreator;

import strings.StringHelpers;

public final class AitEntry implements Metadata.Entry {
    public static final Parcelable.Creator<AitEntry> CREATOR = new EntryCreator(12);
    public final int controlCode;
    public final String url;

    public AitEntry(int i, String str) {
        this.controlCode = i;
        this.url = str;
    }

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
     * Writes url before controlCode, so whatever reads the parcel back must take the string first
     * and the int second.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
