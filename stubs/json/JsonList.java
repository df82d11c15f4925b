// Stand-in for Airship (not served): its JsonList (com.urbanairship.json), under the shortened
// package the app's files use. Only the members the app calls.
package json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** An immutable list of JSON values. */
public final class JsonList implements Iterable<JsonValue> {
    private final List<JsonValue> list;

    public JsonList(List<JsonValue> list) {
        this.list = list == null ? Collections.<JsonValue>emptyList() : new ArrayList<>(list);
    }

    public List<JsonValue> getList() {
        return Collections.unmodifiableList(list);
    }

    public int size() {
        return list.size();
    }

    @Override
    public Iterator<JsonValue> iterator() {
        return getList().iterator();
    }
}
