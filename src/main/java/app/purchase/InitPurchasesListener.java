/*
 * Turns purchase-service callbacks into PurchaseState values sent on a coroutine channel. A
 * connection sends Connected, a disconnection sends Disconnected, and a failure sends Failure with
 * its exception. Each send is guarded by the producer scope still being active.
 */
package app.purchase;

import com.prirovan.connector.sdk.controller.InitInAppPurchasesListener3;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorInitializeInAppPurchasesResponse;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

import kotlinx.coroutines.CoroutineScopeKt;

public final class InitPurchasesListener implements InitInAppPurchasesListener3 {
    public final ProducerScope emitter;

    /**
     * The producer scope is both a coroutine scope and a send channel, which is why the callbacks
     * cast it to SendChannel to offer values.
     */
    public InitPurchasesListener(ProducerScope producerScope) {
        this.emitter = producerScope;
    }

    @Override
    public void onPurchasesInitialized(C1ConnectorInitializeInAppPurchasesResponse c1ConnectorInitializeInAppPurchasesResponse) {
    }

    @Override
    public void onPurchaseServiceConnected() {
        ProducerScope producerScope = (ProducerScope) this.emitter;
        // Sending is skipped once the scope is inactive, and offer does not suspend, so a closed
        // or full channel drops the event instead of blocking the callback.
        if (CoroutineScopeKt.isActive(producerScope)) {
            ((SendChannel) producerScope).offer(Connected.INSTANCE);
        }
    }

    @Override
    public void onPurchaseServiceDisconnected() {
        ProducerScope producerScope = (ProducerScope) this.emitter;
        // This is the same guard as for a connection: nothing is sent once the scope stops being
        // active.
        if (CoroutineScopeKt.isActive(producerScope)) {
            ((SendChannel) producerScope).offer(Disconnected.INSTANCE);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        ProducerScope producerScope = (ProducerScope) this.emitter;
        if (CoroutineScopeKt.isActive(producerScope)) {
            ((SendChannel) producerScope).offer(new Failure(exc));
        }
    }
}
