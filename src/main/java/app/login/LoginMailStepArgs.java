/*
 * Holds the single e-mail argument of a login step, read from a Bundle. The email key is required:
 * fromBundle throws IllegalArgumentException when it is absent, yet a key stored with null still
 * yields an instance whose email is null. equals treats two null emails as equal, and hashCode
 * gives 0 for null.
 */
package app.login;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import text.HtmlBuilder;
import androidx.navigation.NavArgs;

public final class LoginMailStepArgs implements NavArgs {
    public final String email;

    public LoginMailStepArgs(String email) {
        this.email = email;
    }

    public static final LoginMailStepArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Set before containsKey, since the bundle unparcels its contents on first access.
        bundle.setClassLoader(LoginMailStepArgs.class.getClassLoader());
        if (bundle.containsKey("email")) {
            return new LoginMailStepArgs(bundle.getString("email"));
        } else {
            throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoginMailStepArgs)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.email, ((LoginMailStepArgs) other).email);
        }
    }

    @Override
    public final int hashCode() {
        String email = this.email;
        int hash;
        if (email == null) {
            hash = 0;
        } else {
            hash = email.hashCode();
        }

        return hash;
    }

    @Override
    public final String toString() {
        return HtmlBuilder.appendAndBuild(new StringBuilder("LoginRegistrationStepFragmentArgs(email="), this.email, ')');
    }
}
