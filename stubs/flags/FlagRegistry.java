// Stands in for an internal class of Google's measurement SDK (play-services-measurement,
// obfuscated, not public API): the list of the SDK's flags, read to make sure they are defined.
package flags;

import com.google.android.gms.internal.measurement.t6;

import java.util.Arrays;
import java.util.List;

public final class FlagRegistry {
    public static final List ENTRIES = Arrays.asList(t6.a, t6.c, t6.j, t6.o, t6.v);

    private FlagRegistry() {
    }
}
