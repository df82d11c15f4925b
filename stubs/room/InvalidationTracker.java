// Stand-in for Room's InvalidationTracker (androidx.room), under the name the shared runnable
// (app/tasks/RunnableAction) uses: its observers and their wrappers, in the order added.
package room;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InvalidationTracker {
    public final ObserverMap observerMap = new ObserverMap();

    public static final class ObserverMap implements Iterable<Map.Entry<Observer, ObserverWrapper>> {
        /**
         * This iterator fails on changes made while iterating, unlike Room's SafeIterableMap.
         */
        private final Map<Observer, ObserverWrapper> map = new LinkedHashMap<>();

        public void put(Observer observer, ObserverWrapper wrapper) {
            map.put(observer, wrapper);
        }

        @Override
        public java.util.Iterator<Map.Entry<Observer, ObserverWrapper>> iterator() {
            return map.entrySet().iterator();
        }
    }
}
