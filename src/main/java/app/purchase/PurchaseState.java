package app.purchase;

/**
 * A state of the purchase service as the connector's callbacks report it: Connected,
 * Disconnected, Initialized, Failure, Success or PurchaseFailed.
 */
public abstract class PurchaseState {
}
