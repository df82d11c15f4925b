/*
 * Navigation arguments for the double subscription screen: a paywall and how many screens to pop.
 * fromBundle requires the paywall key to be present but accepts a null value under it.
 * screensToPop defaults to 1 when absent, and equals and hashCode cover both fields.
 */
package app.subscription;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import ch.nzz.vamp.data.model.PayWall;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import text.HtmlBuilder;

public final class DoubleSubscriptionFragmentArgs implements NavArgs {
    public final PayWall paywall;
    public final int screensToPop;

    public DoubleSubscriptionFragmentArgs(PayWall payWall, int screensToPop) {
        this.paywall = payWall;
        this.screensToPop = screensToPop;
    }

    public static final DoubleSubscriptionFragmentArgs fromBundle(Bundle bundle) {
        PayWall payWall;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(DoubleSubscriptionFragmentArgs.class.getClassLoader());
        // Example: a Bundle with only a paywall yields screensToPop 1; one that also holds
        // screensToPop 3 yields 3.
        int screensToPop = bundle.containsKey("screensToPop") ? bundle.getInt("screensToPop") : 1;
        if (!bundle.containsKey("paywall")) {
            throw new IllegalArgumentException("Required argument \"paywall\" is missing and does not have an android:defaultValue");
        }
        // Checks the PayWall class, not the stored value, so if the type can't be stored it fails
        // the same way for every Bundle.
        if (!Parcelable.class.isAssignableFrom(PayWall.class) && !Serializable.class.isAssignableFrom(PayWall.class)) {
            throw new UnsupportedOperationException(PayWall.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        payWall = (PayWall) bundle.get("paywall");
        return new DoubleSubscriptionFragmentArgs(payWall, screensToPop);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoubleSubscriptionFragmentArgs)) {
            return false;
        }
        DoubleSubscriptionFragmentArgs doubleSubscriptionFragmentArgs = (DoubleSubscriptionFragmentArgs) obj;
        return Intrinsics.areEqual(this.paywall, doubleSubscriptionFragmentArgs.paywall) && this.screensToPop == doubleSubscriptionFragmentArgs.screensToPop;
    }

    public int hashCode() {
        PayWall payWall = this.paywall;
        // Worked example: paywall hash 5 and screensToPop 2 give 5 * 31 + 2 = 157; a null paywall
        // counts as 0.
        return Integer.hashCode(this.screensToPop) + ((payWall == null ? 0 : payWall.hashCode()) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("DoubleSubscriptionFragmentArgs(paywall=");
        builder.append(this.paywall);
        builder.append(", screensToPop=");
        return HtmlBuilder.appendAndBuild(builder, this.screensToPop, ')');
    }
}
