// Stands in for the internal task of Play billing (com.android.billingclient) that the acknowledge
// code inlined from the library runs on the client's executor: it asks the store to acknowledge
// the purchase whose token the params hold.
package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

import java.util.concurrent.Callable;

import app.billing.TaggedValue;

public final class AcknowledgeTask implements Callable<Void> {

    private final BillingManagerImpl client;
    private final TaggedValue params;
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeTask(BillingManagerImpl client, TaggedValue params, AcknowledgePurchaseResponseListener listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.acknowledge(params.value, listener);
        return null;
    }
}
