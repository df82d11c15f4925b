package app.subscription;

/**
 * The outcome of a purchase that the subscription screens act on: PurchaseSuccess or NoPurchase.
 */
public abstract class PurchaseResult {
}
