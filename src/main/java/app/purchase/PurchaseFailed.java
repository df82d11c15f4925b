/*
 * Immutable failed-purchase state; all three values are set once in the constructor.
 */
package app.purchase;

/**
 * A purchase that the connector reported as failed: its error code, message and whether a retry
 * is possible.
 */
public final class PurchaseFailed extends PurchaseState {
    /**
     * The connector's error code, kept as given.
     */
    public final int reason;
    public final String message;
    public final boolean details;

    public PurchaseFailed(int reason, String message, boolean details) {
        this.reason = reason;
        this.message = message;
        this.details = details;
    }
}
