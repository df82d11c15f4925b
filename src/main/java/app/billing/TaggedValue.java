/*
 * Pairs a type code with a string value; the code does not change how the value is stored or
 * returned.
 */
package app.billing;

public final class TaggedValue {

    public final int type;
    public String value;

    /**
     * Leaves value null until it is assigned.
     */
    public TaggedValue(int type) {
        this.type = type;
    }

    public TaggedValue(String value, int type) {
        this.type = type;
        // every type stores the value the same way
        if (type != 1) {
            this.value = value;
            return;
        }
        this.value = value;
    }

    public final String component1() {
        switch (type) {
            case 2:
                return this.value;
            default:
                return this.value;
        }
    }
}
