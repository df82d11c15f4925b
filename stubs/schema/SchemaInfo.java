// Stands in for an internal class of Google's data-transport library (obfuscated, not public API):
// the table layout of one schema version, as a list of its entries.
package schema;

import java.util.ArrayList;
import java.util.List;

public final class SchemaInfo {
    public final List<String> entries = new ArrayList<>();

    public SchemaInfo(int version) {
        for (int i = 1; i <= version; i++) {
            entries.add("v" + i);
        }
    }
}
