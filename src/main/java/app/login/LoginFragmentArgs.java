/*
 * Holds the login screen's navigation arguments and reads them from a Bundle. fromBundle takes
 * each key only when it is present and otherwise falls back to a default: false for the three
 * flags and 1 for screensToPopOnBackNavigation, so an empty bundle gives (false, false, false, 1).
 * equals, hashCode and toString cover all four fields, so two instances with the same values are
 * interchangeable.
 */
package app.login;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;
import text.HtmlBuilder;

public final class LoginFragmentArgs implements NavArgs {
    public final boolean forceRegwall;
    public final boolean forceMailCheck;
    public final boolean subdepartmentRegwall;
    public final int screensToPopOnBackNavigation;

    public LoginFragmentArgs(boolean forceRegwall, boolean forceMailCheck, boolean subdepartmentRegwall,
            int screensToPopOnBackNavigation) {
        this.forceRegwall = forceRegwall;
        this.forceMailCheck = forceMailCheck;
        this.subdepartmentRegwall = subdepartmentRegwall;
        this.screensToPopOnBackNavigation = screensToPopOnBackNavigation;
    }

    public static final LoginFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Bundle contents are unparcelled on first access, so the class loader is set before
        // containsKey reads anything.
        bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
        boolean forceRegwall;
        // For the flags, getBoolean on a missing key would give false anyway, so the check only
        // makes the default explicit.
        if (bundle.containsKey("forceRegwall")) {
            forceRegwall = bundle.getBoolean("forceRegwall");
        } else {
            forceRegwall = false;
        }

        boolean forceMailCheck;
        if (bundle.containsKey("forceMailCheck")) {
            forceMailCheck = bundle.getBoolean("forceMailCheck");
        } else {
            forceMailCheck = false;
        }

        boolean subdepartmentRegwall;
        if (bundle.containsKey("subdepartmentRegwall")) {
            subdepartmentRegwall = bundle.getBoolean("subdepartmentRegwall");
        } else {
            subdepartmentRegwall = false;
        }

        int screensToPop;
        if (bundle.containsKey("screensToPopOnBackNavigation")) {
            screensToPop = bundle.getInt("screensToPopOnBackNavigation");
        } else {
            // Here the default matters: getInt on a missing key gives 0, but a bundle without the
            // key yields 1.
            screensToPop = 1;
        }

        return new LoginFragmentArgs(forceRegwall, forceMailCheck, subdepartmentRegwall, screensToPop);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoginFragmentArgs)) {
            return false;
        } else {
            LoginFragmentArgs args = (LoginFragmentArgs) other;
            if (this.forceRegwall != args.forceRegwall) {
                return false;
            } else if (this.forceMailCheck != args.forceMailCheck) {
                return false;
            } else if (this.subdepartmentRegwall != args.subdepartmentRegwall) {
                return false;
            } else {
                return this.screensToPopOnBackNavigation == args.screensToPopOnBackNavigation;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 0 or 1 in a base-31 sum; e.g. all three flags true and 1 screen give
        // ((1*31+1)*31+1)*31+1 = 30784.
        int regwall = this.forceRegwall ? 1 : 0;
        int result = (regwall != 0 ? 1 : regwall) * 31;
        int mailCheck = this.forceMailCheck ? 1 : 0;
        result = (result + (mailCheck != 0 ? 1 : mailCheck)) * 31;
        int subdepartment = this.subdepartmentRegwall ? 1 : 0;
        result = (result + (subdepartment == 0 ? subdepartment : 1)) * 31;
        return Integer.hashCode(this.screensToPopOnBackNavigation) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LoginFragmentArgs(forceRegwall=");
        builder.append(this.forceRegwall);
        builder.append(", forceMailCheck=");
        builder.append(this.forceMailCheck);
        builder.append(", subdepartmentRegwall=");
        builder.append(this.subdepartmentRegwall);
        builder.append(", screensToPopOnBackNavigation=");
        return HtmlBuilder.appendAndBuild(builder, this.screensToPopOnBackNavigation, ')');
    }
}
