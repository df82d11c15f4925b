/*
 * Carries the exception that InitPurchasesListener receives in onFailure.
 */
package app.purchase;

public final class Failure extends PurchaseState {
    public final Exception exception;

    public Failure(Exception exc) {
        this.exception = exc;
    }
}
