/*
 * Singleton state that InitPurchasesListener sends when the purchase service connects.
 */
package app.purchase;

public final class Connected extends PurchaseState {
    public static final Connected INSTANCE = new Connected();
}
