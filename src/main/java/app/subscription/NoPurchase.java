/*
 * Shared single result signalling that a purchase attempt produced no purchase.
 */
package app.subscription;

public final class NoPurchase extends PurchaseResult {

    public static final NoPurchase INSTANCE = new NoPurchase();
}
