// Stand-in for facebook-core's event de-duplication state (com.facebook.appevents, not public API),
// under the name the shared runnable (app/tasks/RunnableAction) uses.
package suggestions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EventDeduplicator {
    public static final Set<Integer> sentEvents = new HashSet<>();
    public static final Set<Integer> bufferIds = new HashSet<>();
    public static int count;
    private static final List<Object> buffer = new ArrayList<>();

    private EventDeduplicator() {
    }

    public static List<Object> getBuffer() {
        return buffer;
    }
}
