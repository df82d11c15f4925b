/*
 * Carries the one navigation argument of the internet connection error screen, a ReloadDataEvent,
 * and rebuilds it from a Bundle. fromBundle throws when the key is absent, when the event type
 * can't travel in a Bundle, or when the stored value is null. So any instance it returns holds a
 * non-null event.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import ch.nzz.vamp.errorshandling.ReloadDataEvent;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class InternetConnectionErrorFragmentArgs implements NavArgs {
    public final ReloadDataEvent reloadDataEvent;

    public InternetConnectionErrorFragmentArgs(ReloadDataEvent reloadDataEvent) {
        this.reloadDataEvent = reloadDataEvent;
    }

    public static final InternetConnectionErrorFragmentArgs fromBundle(Bundle bundle) {
        ReloadDataEvent reloadDataEvent;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Set before reading so the Bundle can load the event class when it unparcels the stored
        // value.
        bundle.setClassLoader(InternetConnectionErrorFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("reloadDataEvent")) {
            throw new IllegalArgumentException("Required argument \"reloadDataEvent\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(ReloadDataEvent.class) && !Serializable.class.isAssignableFrom(ReloadDataEvent.class)) {
            throw new UnsupportedOperationException(ReloadDataEvent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        reloadDataEvent = (ReloadDataEvent) bundle.get("reloadDataEvent");
        if (reloadDataEvent != null) {
            return new InternetConnectionErrorFragmentArgs(reloadDataEvent);
        }
        throw new IllegalArgumentException("Argument \"reloadDataEvent\" is marked as non-null but was passed a null value.");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InternetConnectionErrorFragmentArgs)) {
            return false;
        }
        // Compares events by reference, so two args are equal only when they hold the same event
        // instance.
        return this.reloadDataEvent == ((InternetConnectionErrorFragmentArgs) obj).reloadDataEvent;
    }

    public int hashCode() {
        // Dereferences the field, so it relies on a non-null event; the constructor itself doesn't
        // check.
        return this.reloadDataEvent.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("InternetConnectionErrorFragmentArgs(reloadDataEvent=");
        builder.append(this.reloadDataEvent);
        builder.append(')');
        return builder.toString();
    }
}
