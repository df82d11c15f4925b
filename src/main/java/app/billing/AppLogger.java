/*
 * An immutable pair of a string and an int, both set once in the constructor.
 */
package app.billing;

/**
 * The product info of a purchase line item: the product id, tagged with an int type.
 */
public final class AppLogger {

    public final String value;
    public final int type;

    public AppLogger(String value, int type) {
        this.value = value;
        this.type = type;
    }
}
