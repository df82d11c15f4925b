/*
 * Immutable holder for one purchased line: product, quantity text, price and period, each assigned
 * once in the constructor.
 */
package app.billing;

public final class PurchaseItem2 {

    public final AppLogger product;
    /**
     * Quantity is kept as decimal text.
     */
    public final String quantity;
    public final PriceValue price;
    public final TaggedValue period;

    public PurchaseItem2(AppLogger product, String quantity, PriceValue price, TaggedValue period) {
        this.product = product;
        this.quantity = quantity;
        this.price = price;
        this.period = period;
    }
}
