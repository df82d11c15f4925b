/*
 * Stateless singleton purchase state; every use shares INSTANCE.
 */
package app.purchase;

public final class Initialized extends PurchaseState {
    public static final Initialized INSTANCE = new Initialized();
}
