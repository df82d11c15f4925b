/*
 * Rebuilds parcelable objects from a Parcel and allocates typed arrays for them, through one
 * Parcelable.Creator class whose int kind picks the target type. The kind is fixed at
 * construction, and createFromParcel and newArray both switch on it, so a single instance always
 * yields one type and arrays of that same type. Most kinds hand the whole parcel to the target's
 * own constructor. Kinds 3, 21 and 26 read their fields here, so their read order must match how
 * those objects were written.
 */
package android.support.v4.media;

import android.media.MediaDescription;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.j_2;
import androidx.appcompat.widget.m_2;
import androidx.appcompat.widget.s0_2;
import androidx.fragment.app.c1_2;
import androidx.fragment.app.z0_2;
import androidx.leanback.widget.p_2;
import androidx.recyclerview.widget.c2_2;
import androidx.recyclerview.widget.d2_2;
import androidx.recyclerview.widget.l0_2;
import androidx.versionedparcelable.ParcelImpl;

import app.lambdas.EntryState;

import cache.ExtrasKey;

import collect.ItemCollector;

import java.util.LinkedHashMap;

import model.CallbackKey;
import model.FlowListenerAdapter;
import model.InfoRecord;
import model.JsAction;
import model.ParcelEntry;
import model.ParcelItem;
import model.ParcelPayload;

import records.RecordState;

import va.h_2;

import views.ViewSavedState;

/**
 * Kinds 0 through 28 each have their own branch; every other value, including negatives, falls to
 * the default branch of both methods.
 */
public final class a_2 implements Parcelable.Creator {
    /**
     * Kind selector read by both methods on every call; it is final, so an instance never changes
     * the type it creates.
     */
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcelIn) {
        // A Parcel holds no field markers, so each branch must consume values in the order they
        // were written, or every later value shifts.
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat.MediaItem(parcelIn);
            case 1:
                // The bytes are read in the platform MediaDescription layout and only afterwards
                // converted to the compat type.
                return MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcelIn));
            case 2:
                return new MediaMetadataCompat(parcelIn);
            case 3:
                // Java evaluates arguments left to right, so the int is read before the float,
                // matching their order in the parcel.
                return new RatingCompat(parcelIn.readInt(), parcelIn.readFloat());
            case 4:
                return new RecordState(parcelIn);
            case 5:
                return new androidx.activity.result.a_2(parcelIn);
            case 6:
                return new j_2(parcelIn);
            case 7:
                return new m_2(parcelIn);
            case 8:
                return new s0_2(parcelIn);
            case 9:
                return new ViewSavedState(parcelIn);
            case 10:
                return new androidx.fragment.app.b_2(parcelIn);
            case 11:
                return new androidx.fragment.app.c_2(parcelIn);
            case 12:
                return new androidx.fragment.app.s0_2(parcelIn);
            case 13:
                return new z0_2(parcelIn);
            case 14:
                return new c1_2(parcelIn);
            case 15:
                return new p_2(parcelIn);
            case 16:
                h_2.o(parcelIn, "inParcel");
                return new EntryState(parcelIn);
            case 17:
                return new l0_2(parcelIn);
            case 18:
                return new c2_2(parcelIn);
            case 19:
                return new d2_2(parcelIn);
            case 20:
                return new ParcelImpl(parcelIn);
            case 21:
                // Layout is a key string, a count, then that many key/value string pairs; for
                // example "k", 2, "x", "1", "y", "2" yields an ExtrasKey with key "k" and extras
                // x=1, y=2.
                String key = parcelIn.readString();
                h_2.l(key);
                int readInt = parcelIn.readInt();
                // The count becomes the initial capacity: zero gives an empty map, and a negative
                // count makes the LinkedHashMap constructor throw IllegalArgumentException.
                // Insertion order is kept, so extras iterate in parcel order.
                LinkedHashMap extras = new LinkedHashMap(readInt);
                for (int i = 0; i < readInt; i++) {
                    String extraKey = parcelIn.readString();
                    h_2.l(extraKey);
                    String extraValue = parcelIn.readString();
                    h_2.l(extraValue);
                    extras.put(extraKey, extraValue);
                }
                return new ExtrasKey(key, extras);
            case 22:
                h_2.o(parcelIn, "source");
                return new ParcelEntry(parcelIn);
            case 23:
                h_2.o(parcelIn, "source");
                return new ParcelItem(parcelIn);
            case 24:
                h_2.o(parcelIn, "source");
                return new FlowListenerAdapter(parcelIn);
            case 25:
                h_2.o(parcelIn, "source");
                return new JsAction(parcelIn);
            case 26:
                h_2.o(parcelIn, "parcel");
                // Three ints then four strings are read in argument order; the last three
                // arguments never come from the parcel and are always null, null and false.
                return new InfoRecord(parcelIn.readInt(), parcelIn.readInt(), parcelIn.readInt(), parcelIn.readString(), parcelIn.readString(), parcelIn.readString(), parcelIn.readString(), null, null, false);
            case 27:
                h_2.o(parcelIn, "source");
                return new CallbackKey(parcelIn);
            case 28:
                h_2.o(parcelIn, "source");
                return new ParcelPayload(parcelIn);
            // Also catches any kind without its own case, so an unexpected kind still builds an
            // ItemCollector instead of failing.
            default:
                h_2.o(parcelIn, "source");
                return new ItemCollector(parcelIn);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Each kind must map to the element type its createFromParcel branch returns, including
        // the default; a negative size throws NegativeArraySizeException.
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat.MediaItem[size];
            case 1:
                return new MediaDescriptionCompat[size];
            case 2:
                return new MediaMetadataCompat[size];
            case 3:
                return new RatingCompat[size];
            case 4:
                return new RecordState[size];
            case 5:
                return new androidx.activity.result.a_2[size];
            case 6:
                return new j_2[size];
            case 7:
                return new m_2[size];
            case 8:
                return new s0_2[size];
            case 9:
                return new ViewSavedState[size];
            case 10:
                return new androidx.fragment.app.b_2[size];
            case 11:
                return new androidx.fragment.app.c_2[size];
            case 12:
                return new androidx.fragment.app.s0_2[size];
            case 13:
                return new z0_2[size];
            case 14:
                return new c1_2[size];
            case 15:
                return new p_2[size];
            case 16:
                return new EntryState[size];
            case 17:
                return new l0_2[size];
            case 18:
                return new c2_2[size];
            case 19:
                return new d2_2[size];
            case 20:
                return new ParcelImpl[size];
            case 21:
                return new ExtrasKey[size];
            case 22:
                return new ParcelEntry[size];
            case 23:
                return new ParcelItem[size];
            case 24:
                return new FlowListenerAdapter[size];
            case 25:
                return new JsAction[size];
            case 26:
                return new InfoRecord[size];
            case 27:
                return new CallbackKey[size];
            case 28:
                return new ParcelPayload[size];
            default:
                return new ItemCollector[size];
        }
    }
}
