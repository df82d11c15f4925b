package billing;

/**
 * Receives the billing result of a purchase acknowledgement.
 */
public interface PurchaseAcknowledgeCallback {
    void onAcknowledgePurchaseResponse(BillingResponse billingResponse);
}
