// Stands in for the internal state of Firebase's JSON data encoder (firebase-encoders-json,
// JsonDataEncoderBuilder, not public API): the encoders by type and the fallback.
package json;

import java.util.HashMap;
import java.util.Map;

public final class JsonWriterConfig {
    public final Map objectEncoders = new HashMap();
    public final Map valueEncoders = new HashMap();
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
