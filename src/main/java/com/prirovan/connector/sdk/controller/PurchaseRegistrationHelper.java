/*
 * Acknowledges Play Billing purchases, registers each of their SKUs with the connector's web
 * service and assigns purchases to a user, saving each success as a PurchaseIdentity set in
 * preferences under "registered_purchases" or "assigned_purchases". initPurchases compares the
 * active purchases with the stored sets and builds an InitPurchasesHelper that every later
 * callback feeds with per-purchase or per-SKU outcomes. It then sends each purchase down one path:
 * acknowledge and register, assign only, or mark as failed to assign. registerRecentPurchase and
 * assignPurchasesToUser are separate paths that report to the purchase handler delegate or to an
 * AssignedPurchasesCallbackHelper. Callbacks lock on this instance before changing the shared sets
 * and writing them back.
 */
package com.prirovan.connector.sdk.controller;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.prirovan.connector.sdk.C1Connector;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorAssignPurchasesResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorPurchaseDetailResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorPurchaseResponse;
import com.prirovan.connector.sdk.exception.PreferencesException;
import com.prirovan.connector.sdk.logging.C1Logger;
import com.prirovan.connector.sdk.model.PurchaseIdentity;
import com.prirovan.connector.sdk.remoting.ApiResponseStatus;
import com.prirovan.connector.sdk.remoting.WebServiceCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.android.billingclient.api.BillingResult;

class PurchaseRegistrationHelper {
  private final PurchaseHandlerDelegate purchaseHandler;
  private final PurchasePreferences preferences;
  private final C1Connector connector;
  /**
   * Replaced on each initPurchases run; callbacks read this field when they fire, so it has to be
   * set before any request is sent.
   */
  private InitPurchasesHelper initPurchasesHelper;
  /**
   * Set on each assignPurchasesToUser call; null when that call was given no callback.
   */
  private AssignedPurchasesCallbackHelper assignPurchasesHelper;
  /**
   * Guarded by this instance's lock. It is set when initPurchases starts and cleared only in the
   * helper's onInitialized listener, so a run that never reaches that listener blocks later runs.
   */
  private boolean isInitializing;

  private final BillingClientHelper billingHelper;

  /**
   * May be null; only an InitInAppPurchasesListener2 receives the initialization results.
   */
  private final InitInAppPurchasesListener initListener;


  public PurchaseRegistrationHelper(
      C1Connector connector,
      BillingClientHelper billingHelper,
      PurchasePreferences purchasePreferences,
      InitInAppPurchasesListener initListener,
      PurchaseHandlerDelegate purchaseHandler) {
    this.connector = connector;
    this.billingHelper = billingHelper;
    this.preferences = purchasePreferences;
    this.initListener = initListener;
    this.purchaseHandler = purchaseHandler;
  }

  private void registerPurchase(
      String purchaseToken,
      String signature,
      String signedData,
      String productId,
      String assignToUser,
      WebServiceCallback<C1ConnectorPurchaseResponse> callback
  ) {
    // Forwards with a null order id; assignToUser is passed along but the connector call does not
    // take it.
    registerPurchase(purchaseToken, signature, signedData, productId, assignToUser, null, callback);
  }

  public boolean registerPurchase(
      String purchaseToken,
      String signature,
      String signedData,
      String productId,
      String assignToUser,
      String orderId,
      WebServiceCallback<C1ConnectorPurchaseResponse> callback
  )  {
    // True only means the request was handed to the connector; the real outcome arrives later
    // through the callback. The connector takes its arguments in a different order from this
    // method's parameters.
    try {
      connector.registerPurchase(productId, signature, signedData, purchaseToken, orderId, callback);
      return true;
    } catch (PreferencesException e) {
      C1Logger.error("Error registering purchase.", e);
      // A PreferencesException is reported synchronously through the same callback, so the caller
      // handles this failure the same way as a web service failure.
      callback.onFailure(e);
      return false;
    }
  }

  /**
   * Fire-and-forget variant: success only logs the status, and cancel and failure are ignored, so
   * the return value is the only failure signal.
   */
  public boolean registerPurchase(
      String purchaseToken,
      String signature,
      String signedData,
      String productId,
      String assignToUser,
      String orderId
  ) {

    try {
      connector.registerPurchase(productId, signature, signedData, purchaseToken, orderId, new WebServiceCallback<C1ConnectorPurchaseResponse>() {
        @Override
        public void onSuccess(ApiResponseStatus status, C1ConnectorPurchaseResponse model) {
          C1Logger.verbose(status.name());
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFailure(Exception e) {

        }
      });
      return true;
    } catch (PreferencesException e) {
      C1Logger.error("Error registering purchase.", e);
      return false;
    }
  }

  /**
   * No-op when no delegate was given; otherwise reports code 10006 with a fixed message.
   */
  private void onPurchaseFailure() {
    if (purchaseHandler == null) {
      return;
    }
    purchaseHandler.onPurchaseFailure(10006, "Register purchase failed", false);
  }


  /**
   * Sends one registration request per SKU, each with its own callback that records both the
   * registration result and the assignment result for that SKU.
   */
  private void registerPurchaseSkus(Purchase purchase,
                                    Set<PurchaseIdentity> registeredPurchases,
                                    Set<PurchaseIdentity> assignedPurchases,
                                    String assignToUser) {
    for (String sku : purchase.getSkus()) {
      WebServiceCallback callback = new WebServiceCallback<C1ConnectorPurchaseResponse>() {
        @Override
        public void onSuccess(ApiResponseStatus status, C1ConnectorPurchaseResponse model) {
          // Any onSuccess counts the SKU as registered, even when the status is not OK; only OK
          // adds it to the stored sets.
          C1Logger.verbose("#INIT registered purchase: " + sku + " as: " + model.getPurchase_id());
          if (status == ApiResponseStatus.OK) {
            // The sets are synchronized, but adding and then saving must happen together so that
            // concurrent SKU callbacks do not write stale sets to the same preference keys.
            synchronized (PurchaseRegistrationHelper.this) {
              registeredPurchases.add(new PurchaseIdentity(sku, purchase));
              preferences.savePurchaseIdentitySet("registered_purchases", registeredPurchases);

              // A successful registration counts as an assignment when a user id was passed in or
              // the connector holds a web token; the token is read when the callback runs, not
              // when the request was sent.
              if (!TextUtils.isEmpty(assignToUser) || !TextUtils.isEmpty(connector.getJSONWebToken())) {
                assignedPurchases.add(new PurchaseIdentity(sku, purchase));
                preferences.savePurchaseIdentitySet("assigned_purchases", assignedPurchases);
              }
            }
          }
          initPurchasesHelper.addRegisteredSingleSku(sku);
          // Mirrors the check above, so every SKU that reaches onSuccess gets exactly one assigned
          // or failed-assigned outcome.
          if (TextUtils.isEmpty(assignToUser) && TextUtils.isEmpty(connector.getJSONWebToken())) {
            initPurchasesHelper.addFailedAssignedSingleSku(sku);
          } else {
            initPurchasesHelper.addAssignedSingleSku(sku);
          }
        }

        @Override
        public void onCancel() {
          initPurchasesHelper.addFailedRegisteredSingleSku(sku);
          initPurchasesHelper.addFailedAssignedSingleSku(sku);
        }

        @Override
        public void onFailure(Exception exception) {
          C1Logger.error("#INIT register Error");
          initPurchasesHelper.addFailedRegisteredSingleSku(sku);
          initPurchasesHelper.addFailedAssignedSingleSku(sku);
        }
      };

      // The purchase token is sent as null, with the original JSON and the signature as the two
      // signed fields.
      registerPurchase(
          null, purchase.getOriginalJson(),
          purchase.getSignature(), sku,
          assignToUser, callback);
    }
  }

  /**
   * Registration of an unacknowledged purchase waits until the billing helper reports that the
   * acknowledgement succeeded.
   */
  private void acknowledgeAndRegisterPurchase(Purchase purchase, Set<PurchaseIdentity> registeredPurchases,
                                              Set<PurchaseIdentity> assignedPurchases, String assignToUser) {
    boolean acknowledged = purchase.isAcknowledged();
    // Used only for logging.
    String token = purchase.getOriginalJson();

    if (!acknowledged) {
      C1Logger.verbose("#INIT acknowledge: " + token);
      BillingClientHelper.AcknowledgePurchaseListener acknowledgeListener = new BillingClientHelper.AcknowledgePurchaseListener() {
        @Override
        public void onAcknowledge(BillingResult response, Purchase purchase1) {
          // Response code 0 is the Play Billing OK code. purchase1 may be null, so the failure
          // branch uses the outer purchase.
          if (purchase1 != null && response.getResponseCode() == 0) {
            C1Logger.verbose("#INIT registering: " + purchase1.getOriginalJson());
            initPurchasesHelper.addAcknowledgedPurchase(purchase1);
            registerPurchaseSkus(purchase1, registeredPurchases, assignedPurchases, assignToUser);
          } else {
            // When acknowledgement fails, the registration of every SKU and the assignment are
            // also marked failed, so the helper still receives an outcome for each of them.
            initPurchasesHelper.addFailedAcknowledgedPurchase(purchase);
            initPurchasesHelper.addFailedRegisteredSkus(purchase.getSkus());
            initPurchasesHelper.addFailedAssignedPurchase(purchase);
          }
        }
      };

      billingHelper.acknowledgePurchase(purchase, acknowledgeListener);
    } else {
      C1Logger.verbose("#INIT registering: " + token);
      registerPurchaseSkus(purchase, registeredPurchases, assignedPurchases, assignToUser);
    }
  }

  /**
   * A purchase is unknown if any identity from PurchaseIdentity.createIdentities is missing from
   * the known set. For example, if two identities are built and one is stored, the purchase is
   * still returned. The HashSet keeps one copy when several identities are missing, and it is
   * mutable, because initPurchases adds to it. Empty input gives an empty set.
   */
  private Set<Purchase> getUnknownPurchases(Collection<Purchase> purchases,
                                            Set<PurchaseIdentity> knownPurchaseIds) {
    List<Purchase> unacknowledged = new ArrayList<>();
    for (Purchase purchase : purchases) {
      for (PurchaseIdentity purchaseId : PurchaseIdentity.createIdentities(purchase)) {
        if (!knownPurchaseIds.contains(purchaseId)) {
          unacknowledged.add(purchase);
        }
      }
    }
    return new HashSet<>(unacknowledged);
  }


  /**
   * Assigns by purchase token with a null user id. The identities are stored only on OK status,
   * but the helper counts the purchase as assigned on any onSuccess.
   */
  private void assignPurchase(final Purchase purchase, final Set<PurchaseIdentity> assignedPurchases) {
    WebServiceCallback<C1ConnectorPurchaseResponse> callback = new WebServiceCallback<C1ConnectorPurchaseResponse>() {
      @Override
      public void onSuccess(ApiResponseStatus status, C1ConnectorPurchaseResponse model) {
        C1Logger.verbose("#INIT assigned purchase: " + purchase.getSkus() + " as: " + model.getPurchase_id());
        if (status == ApiResponseStatus.OK) {
          synchronized (PurchaseRegistrationHelper.this) {
            List<PurchaseIdentity> purchaseIdentities = PurchaseIdentity.createIdentities(purchase);
            assignedPurchases.addAll(purchaseIdentities);
            preferences.savePurchaseIdentitySet("assigned_purchases", assignedPurchases);
          }
        }
        initPurchasesHelper.addAssignedPurchase(purchase);
      }

      @Override
      public void onCancel() {
        initPurchasesHelper.addFailedAssignedPurchase(purchase);
      }

      @Override
      public void onFailure(Exception e) {
        C1Logger.error("#INIT assign Error");
        initPurchasesHelper.addFailedAssignedPurchase(purchase);
      }
    };

    C1Logger.verbose("#INIT assigning: " + purchase.getOriginalJson());
    assignPurchaseToUser(null, purchase.getPurchaseToken(), callback);
  }


  private void createInitPurchaseHelper(List<Purchase> activePurchases,
                                        List<Purchase> unacknowledgedPurchases,
                                        Set<Purchase> unregisteredPurchases,
                                        Set<Purchase> unassignedPurchases) {
    // The listener runs when the helper decides initialization is complete. It reports results
    // only to an InitInAppPurchasesListener2, then clears isInitializing under the same lock
    // initPurchases uses for its check.
    initPurchasesHelper = new InitPurchasesHelper(activePurchases, unacknowledgedPurchases,
        unregisteredPurchases, unassignedPurchases,
        new InitPurchasesHelper.OnInitializedListener() {
          @Override
          public void onInitialized() {
            synchronized (PurchaseRegistrationHelper.this) {
              C1Logger.verbose("#INIT finished purchase initialization");
              if (initListener != null && initListener instanceof InitInAppPurchasesListener2) {
                InitInAppPurchasesListener2 listener2 = (InitInAppPurchasesListener2) initListener;
                listener2.onPurchasesInitialized(initPurchasesHelper.toInitPurchasesResponse());
              }
              isInitializing = false;
            }
          }
        });
  }

  /**
   * Assign purchases to a user account, and return the results in a callback
   *
   * @param userId         user id to assign purchases to
   * @param purchaseTokens purchase tokens to assign to user
   * @param callback       callback providing the results of the web service call
   */
  public void assignPurchaseToUser(String userId, CharSequence purchaseTokens,
                                   WebServiceCallback<C1ConnectorPurchaseResponse> callback) {
    try {
      connector.assignPurchasesToUser(userId, purchaseTokens, callback);
    } catch (PreferencesException e) {
      C1Logger.error("Error registering purchase.", e);
      callback.onFailure(e);
    }
  }

  /**
   * Assign purchases to a user account, and return the results in a callback
   * <p>
   * Purchases that are already assigned to the user will be silently ignored.
   *
   * @param userId       user id whose stored assigned purchases are skipped
   * @param purchaseList purchases to assign to user
   * @param callback     callback providing the results of the web service call
   */
  public void assignPurchasesToUser(final String userId, final List<Purchase> purchaseList,
                                    final WebServiceCallback<C1ConnectorAssignPurchasesResponse> callback) {

    // userId only chooses which stored assigned set to load; the requests themselves are sent with
    // a null user id.
    final Set<PurchaseIdentity> assignedPurchases = Collections.synchronizedSet(preferences.getAssignedPurchaseIds(userId));
    C1Logger.verbose("#ASSIGN assignPurchasesToUser Purchases: " + assignedPurchases.toString());

    Set<Purchase> unassignedPurchases = getUnassignedPurchases(purchaseList, userId);
    // With nothing to assign and a callback present, the method reports OK at once with an empty
    // result. Without a callback, the loop below has nothing to do.
    if (unassignedPurchases.isEmpty() && callback != null) {
      C1ConnectorAssignPurchasesResponse response = new C1ConnectorAssignPurchasesResponse(new String[]{});
      callback.onSuccess(ApiResponseStatus.OK, response);
      return;
    }

    // The helper is created with the number of requests about to be sent, which is presumably how
    // many outcomes it waits for.
    assignPurchasesHelper = callback == null ? null : new AssignedPurchasesCallbackHelper(unassignedPurchases.size(), callback);
    for (final Purchase purchase : unassignedPurchases) {
      WebServiceCallback<C1ConnectorPurchaseResponse> purchaseCallback = new WebServiceCallback<C1ConnectorPurchaseResponse>() {
        @Override
        public void onSuccess(ApiResponseStatus status, C1ConnectorPurchaseResponse model) {
          // Only OK adds the identities and reports success; any other status adds no outcome to
          // the helper.
          if (status == ApiResponseStatus.OK) {
            synchronized (PurchaseRegistrationHelper.this) {
              List<PurchaseIdentity> purchaseIdentities = PurchaseIdentity.createIdentities(purchase);
              assignedPurchases.addAll(purchaseIdentities);
              preferences.savePurchaseIdentitySet("assigned_purchases", assignedPurchases);
              if (assignPurchasesHelper != null) {
                assignPurchasesHelper.addOnSuccess(model);
              }
            }
          }
        }

        @Override
        public void onCancel() {
          if (assignPurchasesHelper != null) {
            assignPurchasesHelper.addOnCancel();
          }
        }

        @Override
        public void onFailure(Exception e) {
          C1Logger.error("#ASSIGN Error");
          if (assignPurchasesHelper != null) {
            assignPurchasesHelper.addOnFailure(e);
          }
        }
      };

      assignPurchaseToUser(null, purchase.getPurchaseToken(), purchaseCallback);
    }
  }

  /**
   * Check for unassigned purchases that are not registered under the userId
   *
   * @param purchaseList Google purchases to check against
   * @return set of all unassigned purchases
   */
  public Set<Purchase> getUnassignedPurchases(List<Purchase> purchaseList, String userId) {
    // A purchase counts as unassigned when any of its identities is missing from the set stored
    // for userId.
    Set<PurchaseIdentity> assignedPurchases = preferences.getAssignedPurchaseIds(userId);
    return getUnknownPurchases(purchaseList, assignedPurchases);
  }


  public void initPurchases(final List<Purchase> activePurchases) {
    // Check and set under one lock, so a second call made during an initialization returns
    // silently instead of starting a parallel run.
    synchronized (this) {
      if (isInitializing) {
        return;
      }
      isInitializing = true;
    }


    String trackingId = connector.getTrackingId();
    String assignedToUser = connector.getUserId();
    // Registrations are looked up by tracking id and assignments by connector user id. The stored
    // user id loaded below is what later decides whether an assignment is attempted.
    final Set<PurchaseIdentity> registeredPurchases = Collections.synchronizedSet(preferences.getRegisteredPurchaseIds(trackingId));
    final Set<PurchaseIdentity> assignedPurchases = Collections.synchronizedSet(preferences.getAssignedPurchaseIds(assignedToUser));
    final String cachedAssignedToUser = preferences.getStoredUserId();

    Set<Purchase> purchasesToRegister = getUnknownPurchases(activePurchases, registeredPurchases);
    final Set<Purchase> unassignedPurchases = getUnknownPurchases(activePurchases, assignedPurchases);

    // Unacknowledged purchases are added to both work sets even when they are stored as known, so
    // they are registered and assigned again after acknowledgement.
    List<Purchase> unacknowledgedPurchases = new ArrayList<>();
    for (Purchase purchase : activePurchases) {
      boolean acknowledged = purchase.isAcknowledged();
      if (!acknowledged) {
        unacknowledgedPurchases.add(purchase);
        if (!purchasesToRegister.contains(purchase)) {
          purchasesToRegister.add(purchase);
        }
        if (!unassignedPurchases.contains(purchase)) {
          unassignedPurchases.add(purchase);
        }
      }
    }

    // Logging
    C1Logger.verbose("#INIT " + activePurchases.size() + " active purchases: " + activePurchases.toString());
    C1Logger.verbose("#INIT " + unacknowledgedPurchases.size() + " unacknowledged purchases: " + unacknowledgedPurchases.toString());
    C1Logger.verbose("#INIT " + registeredPurchases.size() + " registered purchases: " + registeredPurchases.toString());
    C1Logger.verbose("#INIT " + assignedPurchases.size() + " assigned purchases: " + assignedPurchases.toString());

    // The helper has to exist before any request is sent, because every callback reports to the
    // field it sets.
    createInitPurchaseHelper(activePurchases, unacknowledgedPurchases, purchasesToRegister, unassignedPurchases);
    // With no work at all, the helper completes at once instead of waiting for callbacks that
    // would never come.
    if (unacknowledgedPurchases.isEmpty() && purchasesToRegister.isEmpty() && unassignedPurchases.isEmpty()) {
      // Executing Callback if there are no purchases needed to be analysed
      initPurchasesHelper.invokeCallback();
      return;
    }


    // Initialization
    for (Purchase purchase : activePurchases) {
      // Dispatch order: acknowledge and register first, which also covers assignment; otherwise
      // assign only if a stored user id exists; otherwise record a failed assignment. For example,
      // an acknowledged, registered but unassigned purchase with no stored user id is only marked
      // as failed. Purchases that are fully known are skipped.
      if (unacknowledgedPurchases.contains(purchase) || purchasesToRegister.contains(purchase)) {
        acknowledgeAndRegisterPurchase(purchase, registeredPurchases, assignedPurchases, cachedAssignedToUser);
      } else if (!TextUtils.isEmpty(cachedAssignedToUser) && unassignedPurchases.contains(purchase)) {
        assignPurchase(purchase, assignedPurchases);
      } else if (unassignedPurchases.contains(purchase)) {
        initPurchasesHelper.addFailedAssignedPurchase(purchase);
      }
    }
  }

  /**
   * Registers each SKU of a recent purchase, stores it as registered and,
   * when a user ID or web token is present, also as assigned
   *
   * @param purchase purchase to be registered and assigned
   */
  public void registerRecentPurchase(final Purchase purchase) {
    // A non-empty stored user id or a web token makes each successful registration also count as
    // an assignment.
    final String cachedAssignedToUser = preferences.getStoredUserId();
    final String purchaseToken = purchase.getPurchaseToken();
    final String token = purchase.getOriginalJson();
    final String signature = purchase.getSignature();
    final String orderId = purchase.getOrderId();

    ArrayList<String> skuArray = purchase.getSkus();
    // One request per SKU, so the delegate receives one success or one failure per SKU, not one
    // per purchase.
    for (final String sku : skuArray) {
      C1Logger.verbose("[registerRecentPurchase] registering: " + sku);
      WebServiceCallback<C1ConnectorPurchaseResponse> callback = new WebServiceCallback<C1ConnectorPurchaseResponse>() {
        @Override
        public void onSuccess(ApiResponseStatus status, C1ConnectorPurchaseResponse model) {
          C1Logger.verbose("[registerRecentPurchase] registered: " + sku);
          // Both sets are reloaded from preferences under the lock, so each SKU callback reads and
          // writes the latest stored sets. Unlike the init path, onSuccess does not test the
          // status here.
          synchronized (PurchaseRegistrationHelper.this) {
            Set<PurchaseIdentity> registeredPurchases = preferences.loadPurchaseIdentitySet("registered_purchases");
            // The identity is built from the SKU, purchase token and order id.
            final PurchaseIdentity purchaseIdentity = new PurchaseIdentity(sku, purchaseToken, orderId);
            registeredPurchases.add(purchaseIdentity);
            preferences.savePurchaseIdentitySet("registered_purchases", registeredPurchases);

            if (!TextUtils.isEmpty(cachedAssignedToUser) || !TextUtils.isEmpty(connector.getJSONWebToken())) {
              Set<PurchaseIdentity> assignedPurchases = preferences.loadPurchaseIdentitySet("assigned_purchases");
              assignedPurchases.add(purchaseIdentity);
              preferences.savePurchaseIdentitySet("assigned_purchases", assignedPurchases);
            }

            if (purchaseHandler != null) {
              C1ConnectorPurchaseDetailResponse onSuccessResponse = new C1ConnectorPurchaseDetailResponse(model.getPurchase_id(), purchase, sku);
              purchaseHandler.onPurchaseSuccess(onSuccessResponse);
            }
          }
        }

        @Override
        public void onCancel() {
          onPurchaseFailure();
        }

        @Override
        public void onFailure(Exception e) {
          onPurchaseFailure();
        }
      };

      // Uses the overload that sends no order id, so orderId only goes into the stored identity.
      // Cancel and failure both go to onPurchaseFailure.
      registerPurchase(null, token, signature, sku, cachedAssignedToUser, callback);
    }
  }
}
