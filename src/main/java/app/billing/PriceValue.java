/*
 * Holds a mutable price string, set only by the String constructor.
 */
package app.billing;

public final class PriceValue {

    public String value;

    // leaves the value unset
    public PriceValue(Object o) {
    }

    public PriceValue(String value) {
        this.value = value;
    }
}
