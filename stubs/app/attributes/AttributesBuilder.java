// Stand-in for Airship (com.urbanairship, not served): the editor of a channel's or contact's
// attributes (AttributeEditor): collects changes and hands them on together when committed.
package app.attributes;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AttributesBuilder {
    public final List<AttributeEntry> mutations = new ArrayList<>();
    private final Function1<List<AttributeEntry>, Unit> onApply;

    /** onApply receives the collected changes at each commit. */
    public AttributesBuilder(Function1<List<AttributeEntry>, Unit> onApply) {
        this.onApply = onApply;
    }

    /** An empty name, or one longer than 1024 characters, cannot be set. */
    public static boolean isInvalid(String key) {
        return key == null || key.isEmpty() || key.length() > 1024;
    }

    /** NaN and infinite values throw NumberFormatException. */
    public AttributesBuilder setDouble(String key, double value) {
        if (isInvalid(key)) {
            return this;
        }
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new NumberFormatException("Infinity or NaN: " + value);
        }
        mutations.add(new AttributeEntry(key, value));
        return this;
    }

    public AttributesBuilder setFloat(String key, float value) {
        if (isInvalid(key)) {
            return this;
        }
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            throw new NumberFormatException("Infinity or NaN: " + value);
        }
        mutations.add(new AttributeEntry(key, value));
        return this;
    }

    /** Hands the collected changes on, unless there are none. */
    public void commit() {
        if (mutations.isEmpty()) {
            return;
        }
        onApply.invoke(new ArrayList<>(mutations));
        mutations.clear();
    }
}
