/*
 * Turns purchase results into PurchaseState values on a coroutine channel. A success sends Success
 * with the detail response, and a failure sends PurchaseFailed with its code, message and flag.
 * Nothing is sent once the producer scope is no longer active, and offer never suspends the
 * callback.
 */
package app.purchase;

import com.prirovan.connector.sdk.controller.PurchaseHandler3;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorPurchaseDetailResponse;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

import kotlinx.coroutines.CoroutineScopeKt;

public final class PurchaseCallback implements PurchaseHandler3 {
    public final ProducerScope emitter;

    public PurchaseCallback(ProducerScope producerScope) {
        this.emitter = producerScope;
    }

    @Override
    public void onPurchaseSuccess(C1ConnectorPurchaseDetailResponse c1ConnectorPurchaseDetailResponse) {
        ProducerScope producerScope = (ProducerScope) this.emitter;
        if (CoroutineScopeKt.isActive(producerScope)) {
            ((SendChannel) producerScope).offer(new Success(c1ConnectorPurchaseDetailResponse));
        }
    }

    @Override
    public void onPurchaseFailure(int code, String message, boolean flag) {
        ProducerScope producerScope = (ProducerScope) this.emitter;
        // The failure code, message and flag are forwarded unchanged.
        if (CoroutineScopeKt.isActive(producerScope)) {
            ((SendChannel) producerScope).offer(new PurchaseFailed(code, message, flag));
        }
    }
}
