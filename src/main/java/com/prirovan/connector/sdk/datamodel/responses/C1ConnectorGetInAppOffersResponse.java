/*
 * Carries a list of in-app offers and a flag telling whether those offers changed. The list is set
 * through the constructor or setOffers, or rebuilt from billing SkuDetails by overwriteOffers.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.android.billingclient.api.SkuDetails;
import com.prirovan.connector.sdk.model.product.C1ConnectorInAppOffer;
import com.prirovan.connector.sdk.util.ModelPrinter;

import java.util.ArrayList;
import java.util.List;

public class C1ConnectorGetInAppOffersResponse {

  private List<C1ConnectorInAppOffer> offers;

  /**
   * Transient, so Java serialization skips it; it starts as false.
   */
  private transient boolean inAppOffersDidChange;

  /**
   * Leaves offers null until a setter or overwriteOffers fills it.
   */
  public C1ConnectorGetInAppOffersResponse() {

  }

  public C1ConnectorGetInAppOffersResponse(List<C1ConnectorInAppOffer> offers) {
    this.offers = offers;
  }

  @Override
  public String toString() {
    return ModelPrinter.printCompleteObject(this);
  }

  public List<C1ConnectorInAppOffer> getOffers() {
    return offers;
  }

  public boolean isInAppOffersDidChange() {
    return inAppOffersDidChange;
  }

  public void overwriteOffers(List<SkuDetails> offers) {
    // Replaces any earlier list with a new one holding one offer per SkuDetails, in input order;
    // an empty input gives an empty list, not null.
    this.offers = new ArrayList<>();
    for (SkuDetails skuDetails : offers) {
      C1ConnectorInAppOffer offer = new C1ConnectorInAppOffer();
      offer.setSkuDetailsInformation(skuDetails);
      this.offers.add(offer);
    }
  }

  public void setInAppOffersDidChange(boolean inAppOffersDidChange) {
    this.inAppOffersDidChange = inAppOffersDidChange;
  }

  public void setOffers(List<C1ConnectorInAppOffer> offers) {
    this.offers = offers;
  }

}
