// Stand-in for Airship (com.urbanairship, not served): one change of a channel or contact
// attribute (AttributeMutation): its name and the value it is set to.
package app.attributes;

public final class AttributeEntry {
    public final String name;
    public final Object value;

    public AttributeEntry(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
