// Stands in for the insides of AndroidX Navigation's runtime newer than the navigation 2.3.0 the app
// builds with: the saved state of one back stack entry (NavBackStackEntryState), as it is written
// to and read from a parcel: the entry's id, its destination's id, its arguments and saved state.
package app.lambdas;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class EntryState implements Parcelable {
    public final String id;
    public final int destinationId;
    public final Bundle args;
    public final Bundle savedState;

    public EntryState(BackStackEntry entry) {
        id = entry.id;
        destinationId = entry.destination.id;
        args = entry.arguments;
        savedState = entry.savedState != null ? entry.savedState : new Bundle();
    }

    public EntryState(Parcel inParcel) {
        id = inParcel.readString();
        destinationId = inParcel.readInt();
        args = inParcel.readBundle(EntryState.class.getClassLoader());
        savedState = inParcel.readBundle(EntryState.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeInt(destinationId);
        parcel.writeBundle(args);
        parcel.writeBundle(savedState);
    }
}
