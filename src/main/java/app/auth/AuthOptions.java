/*
 * Holds an enabled flag and a name taken from a ValueHolder's first and second slots, and compares
 * and hashes instances by those two values only.
 */
package app.auth;

import java.util.Arrays;

import base.ValueHolder;

import com.google.android.gms.common.internal.Objects;

import com.google.android.gms.common.api.Api.ApiOptions;

public class AuthOptions implements ApiOptions {
    public static final AuthOptions DEFAULT = new AuthOptions(new ValueHolder(14));
    public final boolean enabled;
    public final String name;

    public AuthOptions(ValueHolder builder) {
        // The first slot must hold a Boolean: a null there fails on unboxing, and any other type
        // fails the cast.
        this.enabled = ((Boolean) builder.first).booleanValue();
        this.name = (String) builder.second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthOptions)) {
            return false;
        }
        AuthOptions authOptions = (AuthOptions) obj;
        authOptions.getClass();
        return Objects.equal(null, null) && this.enabled == authOptions.enabled && Objects.equal(this.name, authOptions.name);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.name});
    }
}
