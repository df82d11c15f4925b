/*
 * Singleton state that InitPurchasesListener sends when the purchase service disconnects.
 */
package app.purchase;

public final class Disconnected extends PurchaseState {
    public static final Disconnected INSTANCE = new Disconnected();
}
