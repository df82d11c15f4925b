/*
 * Holds the navigation arguments for the onboarding submit screen: a single Region, read from a
 * Bundle and compared by value, so equal regions give equal argument objects.
 */
package app.onboarding;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import ch.nzz.vamp.data.model.Region;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class OnboardingSubmitFragmentArgs implements NavArgs {
    public final Region region;

    public OnboardingSubmitFragmentArgs(Region region) {
        this.region = region;
    }

    public static final OnboardingSubmitFragmentArgs fromBundle(Bundle bundle) {
        Region region;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader first lets the Bundle rebuild a Region stored as Parcelable or
        // Serializable.
        bundle.setClassLoader(OnboardingSubmitFragmentArgs.class.getClassLoader());
        // The key must be present, but its value may be null; a present null gives arguments with
        // a null region.
        if (!bundle.containsKey("region")) {
            throw new IllegalArgumentException("Required argument \"region\" is missing and does not have an android:defaultValue");
        }
        // Region's type decides this branch, and the result is the same on every call; the cast
        // below throws ClassCastException if the stored value is not a Region.
        if (Parcelable.class.isAssignableFrom(Region.class) || Serializable.class.isAssignableFrom(Region.class)) {
            region = (Region) bundle.get("region");
        } else {
            throw new UnsupportedOperationException(Region.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return new OnboardingSubmitFragmentArgs(region);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnboardingSubmitFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.region, ((OnboardingSubmitFragmentArgs) obj).region);
    }

    @Override
    public int hashCode() {
        Region region = this.region;
        // A null region hashes to 0, which is consistent with equals treating two null regions as
        // equal.
        if (region == null) {
            return 0;
        }
        return region.hashCode();
    }

    @Override
    public String toString() {
        return "OnboardingSubmitFragmentArgs(region=" + this.region + ")";
    }
}
