package app.purchase;

import com.prirovan.connector.sdk.controller.PurchaseHandler3;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorPurchaseDetailResponse;

import channels.ProducerScope;
import channels.SendChannel;

import extensions.ChannelUtils;

/**
 * Forwards purchase outcomes into a producer channel, dropping them when the scope is no longer
 * active.
 */
public final class PurchaseCallback implements PurchaseHandler3 {
    public final ProducerScope emitter;

    public PurchaseCallback(ProducerScope producerScope) {
        this.emitter = producerScope;
    }

    @Override
    public void onPurchaseSuccess(C1ConnectorPurchaseDetailResponse c1ConnectorPurchaseDetailResponse) {
        ProducerScope producerScope = (ProducerScope) this.emitter;
        if (ChannelUtils.isActive(producerScope)) {
            ((SendChannel) producerScope).trySend(new Success(c1ConnectorPurchaseDetailResponse));
        }
    }

    @Override
    public void onPurchaseFailure(int code, String message, boolean flag) {
        ProducerScope producerScope = (ProducerScope) this.emitter;
        if (ChannelUtils.isActive(producerScope)) {
            ((SendChannel) producerScope).trySend(new PurchaseFailed(code, message, flag));
        }
    }
}
