// Stand-in for Airship (com.urbanairship, not served): turns a JSON list into the plain list of its
// values.
package mh;

import java.util.List;

import json.JsonList;
import json.JsonValue;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static List<JsonValue> fromJsonList(JsonList list) {
        return list.getList();
    }
}
