// Stand-in for Airship (com.urbanairship, not served): the data of one input of a form (FormData),
// under the shortened accessors the code uses: a() the attribute the value is stored under, b()
// the value as an attribute.
package app.flow.viewmodel;

import com.urbanairship.android.layout.reporting.a_2;

import json.JsonValue;

public final class FormEntry {
    public final String identifier;
    private final a_2 attributeName;
    private final JsonValue attributeValue;

    public FormEntry(String identifier, a_2 attributeName, JsonValue attributeValue) {
        this.identifier = identifier;
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
    }

    public a_2 a() {
        return attributeName;
    }

    public JsonValue b() {
        return attributeValue;
    }
}
