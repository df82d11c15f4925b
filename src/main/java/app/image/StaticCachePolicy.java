package app.image;

import org.jetbrains.annotations.NotNull;

import policy.RegionAdapter;
import size.TargetSize;

/**
 * Fixed policy: the same flag answers both checks, so the target size never matters.
 */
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
    public final boolean allowsSize(@NotNull TargetSize size) {
        return this.enabled;
    }
}
