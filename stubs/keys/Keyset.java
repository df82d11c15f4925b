// Stands in for Tink's generated Keyset proto (com.google.crypto.tink.proto.Keyset) with the
// private static setter that its builder calls (addKey), which no public API offers.
package keys;

import java.util.ArrayList;
import java.util.List;

public final class Keyset {
    final List<KeysetKeyEntry> keys = new ArrayList<>();

    public static void addKey(Keyset keyset, KeysetKeyEntry key) {
        keyset.keys.add(key);
    }

    public int getKeyCount() {
        return keys.size();
    }

    public List<KeysetKeyEntry> getKeyList() {
        return keys;
    }
}
