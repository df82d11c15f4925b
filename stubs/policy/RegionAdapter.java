// Stands in for Coil's internal HardwareBitmapService (not public API): decides whether an image
// may be decoded into a hardware bitmap, for a target size (allowsSize) and at all (isEnabled).
package policy;

import coil.size.Size;

public abstract class RegionAdapter {
    protected RegionAdapter() {
    }

    protected RegionAdapter(int unused) {
    }

    public abstract boolean allowsSize(Size size);

    public abstract boolean isEnabled();
}
