/*
 * A RegionAdapter whose answers never change: the flag given at construction decides both whether
 * the policy is on and whether any size is allowed.
 */
package app.image;

import org.jetbrains.annotations.NotNull;

import coil.size.Size;

import policy.RegionAdapter;

public final class StaticCachePolicy extends RegionAdapter {
    public final boolean enabled;

    public StaticCachePolicy(boolean enabled) {
        super();
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final boolean allowsSize(@NotNull Size size) {
        // The size argument is ignored.
        return this.enabled;
    }
}
