// Stand-in for an internal class of Google's measurement SDK (play-services-measurement,
// obfuscated, not public API): the list of the SDK's registered flags.
package gb;

import java.util.ArrayList;
import java.util.List;

public final class FlagRegistry {
    public static final List flags = new ArrayList();

    private FlagRegistry() {
    }
}
