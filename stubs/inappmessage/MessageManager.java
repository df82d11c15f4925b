// Stand-in for Airship (com.urbanairship, not served): the in-app message manager's adapter
// registry; a(type, factory) = setAdapterFactory.
package inappmessage;

import java.util.HashMap;
import java.util.Map;

public final class MessageManager {
    private final Map<String, AdapterFactory> factories = new HashMap<>();

    public void a(String displayType, AdapterFactory factory) {
        factories.put(displayType, factory);
    }

    public AdapterFactory getFactory(String displayType) {
        return factories.get(displayType);
    }
}
