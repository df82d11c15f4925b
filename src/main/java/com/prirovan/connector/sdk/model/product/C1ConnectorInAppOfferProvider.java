/*
 * Keeps the app's subscription offers. It fetches the offer list from the backend web service,
 * then asks the billing library client for each offer's subscription SkuDetails. The result is
 * kept in memory and also stored as JSON in private SharedPreferences. All billing work goes
 * through executeOnConnected, which creates one billing client lazily and queues callbacks until
 * setup finishes. inAppOffers is shared by web service, billing and caller threads and is guarded
 * by inAppOffersLock, while the client and its pending callbacks are guarded by connectionLock.
 * When the backend fails, the offers cached in preferences are restored and handed back as a
 * cached success.
 */
package com.prirovan.connector.sdk.model.product;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.prirovan.connector.sdk.controller.BillingClientFactory;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetInAppOffersResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorRefreshStoreProductResponse;
import com.prirovan.connector.sdk.logging.C1Logger;
import com.prirovan.connector.sdk.model.C1ConnectorSettings;
import com.prirovan.connector.sdk.remoting.ApiResponseStatus;
import com.prirovan.connector.sdk.remoting.WebService;
import com.prirovan.connector.sdk.remoting.WebServiceCallback;
import com.prirovan.connector.sdk.remoting.WebServiceException;
import com.prirovan.connector.sdk.util.ModelPrinter;
import com.prirovan.connector.sdk.web.NetworkSecurity;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;

import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

/**
 * Registered as the PurchasesUpdatedListener of the billing client it creates, but purchase
 * updates are only logged here.
 */
public class C1ConnectorInAppOfferProvider implements PurchasesUpdatedListener
{
	private static final String IN_APP_OFFERS_PREFERENCES = "com.prirovan.connector.sdk.inAppOffers";
	/**
	 * Preference key holding the last persisted offer list as JSON, read back by
	 * restoreInAppOffers when the backend cannot be reached.
	 */
	private static final String KEY_IN_APP_OFFERS = "c1_connector_in_app_offers";
	private static final String REFRESH_OFFERS_HASH = "c1_connector_in_app_offers_md5_hash";

	private final WebService webService;
	private final SharedPreferences sharedPreferences;
	private final C1ConnectorSettings connectorSettings;
	private final Context context;

	/**
	 * Created lazily in executeOnConnected and reset to null on disconnect, so the next billing
	 * call builds and connects a fresh client; guarded by connectionLock.
	 */
	private BillingClient billingClient;

	/**
	 * Offers received from the backend, enriched with the store's {@link SkuDetails}.
	 */
	private List<C1ConnectorInAppOffer> inAppOffers;
	private WebServiceCallback<C1ConnectorRefreshedInAppOffers> inAppOffersRefreshListener;

	/**
	 * Callbacks waiting for billing setup; they are delivered, then the list is replaced by an
	 * empty one, when setup finishes or the service disconnects.
	 */
	private List<BillingConnectionListener> connectionListeners = new ArrayList<>();
	private final Object connectionLock = new Object();
	private final Object inAppOffersLock = new Object();

	/**
	 * Callback for executeOnConnected; onFailure gets the billing response code, or -1 when the
	 * service disconnected.
	 */
	public interface BillingConnectionListener
	{
		void onConnected();

		void onFailure(int responseCode);
	}

	public C1ConnectorInAppOfferProvider(Context context, WebService webService, C1ConnectorSettings connectorSettings)
	{
		this.context = context;
		this.webService = webService;
		this.connectorSettings = connectorSettings;

		sharedPreferences = context.getSharedPreferences(IN_APP_OFFERS_PREFERENCES, Context.MODE_PRIVATE);
	}

	/**
	 * Linear search by identifier; returns null when no offers have been loaded yet or when none
	 * matches.
	 */
	public C1ConnectorInAppOffer getInAppOffer(String identifier)
	{
		synchronized (inAppOffersLock)
		{
			if (inAppOffers == null)
				return null;

			for (C1ConnectorInAppOffer inAppOffer : inAppOffers)
			{
				if (inAppOffer.getIdentifier().equals(identifier))
					return inAppOffer;
			}
		}

		return null;
	}

	public SkuDetails getStoreProduct(String productId)
	{
		synchronized (inAppOffersLock)
		{
			// Re-entering inAppOffersLock inside getInAppOffer is allowed because Java monitors
			// are reentrant.
			final C1ConnectorInAppOffer inAppOffer = getInAppOffer(productId);

			if (inAppOffer != null && inAppOffer.getStoreProduct() != null)
			{
				return inAppOffer.getStoreProduct();
			}
			else
			{
				return null;
			}
		}
	}

	/**
	 * Setting the listener is what starts the first sync when the settings ask for sync on START;
	 * otherwise the caller has to call refreshInAppOffers itself.
	 */
	public void setOnRefreshInAppOffersListener(WebServiceCallback<C1ConnectorRefreshedInAppOffers> refreshListener)
	{
		inAppOffersRefreshListener = refreshListener;

		if (connectorSettings.getInAppOfferSyncTrigger() == C1ConnectorProductSyncTrigger.START)
		{
			refreshInAppOffers(C1ConnectorProductSyncTrigger.START);
		}
	}

	// region helper
	private void executeOnConnected(BillingConnectionListener listener)
	{
		synchronized (connectionLock)
		{
			// First call: the listener is queued before the connection starts, so
			// onBillingSetupFinished delivers it.
			if (billingClient == null)
			{
				connectionListeners.add(listener);
				billingClient = BillingClientFactory.createBillingClient(context, this);
				billingClient.startConnection(connectionStateListener);
			}
			else if (billingClient.isReady())
			{
				// Already connected: the listener runs at once on the caller's thread, while
				// connectionLock is still held.
				listener.onConnected();
			}
			else
			{
				// A client exists but setup has not finished, so the listener waits for the setup
				// callback.
				connectionListeners.add(listener);
			}
		}
	}

	private final BillingClientStateListener connectionStateListener = new BillingClientStateListener()
	{
		@Override
		public void onBillingSetupFinished(BillingResult billingResult)
		{
			synchronized (connectionLock)
			{
				final int responseCode = billingResult.getResponseCode();
				C1Logger.info("Billing setup finished (Response Code " + responseCode + ")");

				// Zero is the billing library's OK code; every queued listener gets the same
				// outcome.
				if (responseCode == 0)
				{
					for (final BillingConnectionListener listener : connectionListeners)
						listener.onConnected();
				}
				else
				{
					for (final BillingConnectionListener listener : connectionListeners)
						listener.onFailure(responseCode);
				}

				// Replacing the list drops every listener just delivered, so none is notified
				// twice.
				connectionListeners = new ArrayList<>();
			}
		}

		@Override
		public void onBillingServiceDisconnected()
		{
			C1Logger.info("In app billing service disconnected");

			synchronized (connectionLock)
			{
				if (billingClient != null)
				{
					// Ending and discarding the client makes the next executeOnConnected create a
					// new one; pending listeners fail with -1, which handleBillingFailure turns
					// into a 503.
					billingClient.endConnection();
					billingClient = null;
				}

				for (final BillingConnectionListener listener : connectionListeners)
					listener.onFailure(-1);

				connectionListeners = new ArrayList<>();
			}
		}
	};

	/**
	 * Builds a Moshi adapter for List<C1ConnectorInAppOffer>; a new Moshi instance is made on each
	 * call.
	 */
	private JsonAdapter<List<C1ConnectorInAppOffer>> getC1ConnectorInAppOfferJsonAdapter()
	{
		Moshi.Builder action = new Moshi.Builder();
		Moshi coordinator = action.build();

		Type type = Types.newParameterizedType(List.class, C1ConnectorInAppOffer.class);

		return coordinator.adapter(type);
	}

	/**
	 * Compares the offers' JSON with the value stored under REFRESH_OFFERS_HASH, which is empty
	 * when nothing is stored. When they differ it stores the new value and returns true, so the
	 * first successful fetch reports a change.
	 */
	private boolean hasProductsHashChanged(List<C1ConnectorInAppOffer> inAppOffers)
	{
		final String currentHash = sharedPreferences.getString(REFRESH_OFFERS_HASH, "");

		final JsonAdapter<List<C1ConnectorInAppOffer>> adapter = getC1ConnectorInAppOfferJsonAdapter();
		final String json = adapter.toJson(inAppOffers);

		NetworkSecurity.generateMD5(json);

		if (currentHash.equals(json))
		{
			return false;
		}

		saveStringPreference(REFRESH_OFFERS_HASH, json);
		return true;
	}

	/**
	 * Serializes the given list and stores it under KEY_IN_APP_OFFERS.
	 */
	private void persistInAppOffers(List<C1ConnectorInAppOffer> inAppOffers)
	{
		synchronized (inAppOffersLock)
		{
			final JsonAdapter<List<C1ConnectorInAppOffer>> adapter = getC1ConnectorInAppOfferJsonAdapter();
			final String json = adapter.toJson(inAppOffers);

			C1Logger.info("persist InAppOffers JSON: " + json);

			saveStringPreference(KEY_IN_APP_OFFERS, json);
		}
	}

	/**
	 * Only fills inAppOffers from preferences when nothing is in memory; a missing, empty or
	 * unreadable JSON leaves it null, which callers treat as no cached offers.
	 */
	private void restoreInAppOffers()
	{
		synchronized (inAppOffersLock)
		{
			if (inAppOffers != null)
				return;

			final JsonAdapter<List<C1ConnectorInAppOffer>> adapter = getC1ConnectorInAppOfferJsonAdapter();
			final String json = sharedPreferences.getString(KEY_IN_APP_OFFERS, null);

			C1Logger.info("retrieve InAppOffers JSON: " + json);

			if (!TextUtils.isEmpty(json))
			{
				try
				{
					inAppOffers = adapter.fromJson(json);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					inAppOffers = null;
				}
			}
		}
	}

	/**
	 * With fullyReplaceExisting, or when nothing is loaded, the list is rebuilt from the store
	 * details alone, so offers the store did not return are dropped: backend ids A, B, C with
	 * details only for A and B leave two offers. Otherwise each detail updates the matching offer
	 * in place or is appended.
	 */
	private void updateAndPersistInAppOffers(List<SkuDetails> skuDetails, boolean fullyReplaceExisting)
	{
		synchronized (inAppOffersLock)
		{
			if (inAppOffers == null || fullyReplaceExisting)
			{
				//full fetch or there were no offers before
				inAppOffers = new ArrayList<>();

				for (final SkuDetails details : skuDetails)
				{
					addProductToInAppOffers(details);
				}
			}
			else
			{
				//partial fetch
				for (final SkuDetails details : skuDetails)
				{
					C1ConnectorInAppOffer newOffer = new C1ConnectorInAppOffer();
					newOffer.setSkuDetailsInformation(details);

					// Matching relies on C1ConnectorInAppOffer's equals, with a fresh offer built
					// from the same details as the probe.
					if (inAppOffers.contains(newOffer))
					{
						final int index = inAppOffers.indexOf(newOffer);
						inAppOffers.get(index).setSkuDetailsInformation(details);
					}
					else
					{
						addProductToInAppOffers(details);
					}
				}
			}

			persistInAppOffers(inAppOffers);
		}
	}

	/**
	 * apply updates the in-memory preferences at once and writes to disk in the background, so no
	 * result or error comes back.
	 */
	private void saveStringPreference(String key, String value)
	{
		final SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);

		editor.apply();
	}

	/**
	 * Method to collect all identifiers/product id's of the app's SDK offers.
	 */
	private List<String> getIdentifiers(C1ConnectorGetInAppOffersResponse response)
	{
		final List<String> skuList = new ArrayList<>();
		// A null offer list yields an empty id list rather than an exception.
		final List<C1ConnectorInAppOffer> inAppOffers = (response.getOffers() != null) ? response.getOffers() : new ArrayList<>();

		// Collect the identifier of each offer
		for (C1ConnectorInAppOffer inAppOffer : inAppOffers)
		{
			skuList.add(inAppOffer.getIdentifier());
		}

		return skuList;
	}

	/**
	 * The caller must already have set inAppOffers to a list; the new offer is built only from the
	 * store details.
	 */
	private void addProductToInAppOffers(SkuDetails skuDetails)
	{
		synchronized (inAppOffersLock)
		{
			C1ConnectorInAppOffer newOffer = new C1ConnectorInAppOffer();
			newOffer.setSkuDetailsInformation(skuDetails);
			inAppOffers.add(newOffer);
		}
	}

	/**
	 * Once billing is connected, this queries subscription details for every backend offer id and
	 * replaces the cached offers with them. It then reports the backend response to the refresh
	 * listener, with that response's offers overwritten by the store details.
	 */
	private void queryAndUpdateAvailableProducts(final C1ConnectorGetInAppOffersResponse response, final C1ConnectorProductSyncTrigger updateTrigger)
	{
		executeOnConnected(new BillingConnectionListener()
		{
			@Override
			public void onConnected()
			{
				final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
				params.setSkusList(new ArrayList<>(getIdentifiers(response)));
				params.setType("subs");

				billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener()
				{
					@Override
					public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList)
					{
						final int responseCode = billingResult.getResponseCode();
						C1Logger.info("queried SkuDetails from store with response: " + responseCode);

						if (responseCode == 0)
						{
							// A null list on success is treated as the store knowing none of the
							// ids, which empties the cached offers.
							if (skuDetailsList == null)
								skuDetailsList = new ArrayList<>();  // no offers provided

							updateAndPersistInAppOffers(skuDetailsList, true);

							if (inAppOffersRefreshListener != null)
							{
								response.overwriteOffers(skuDetailsList);

								// The third argument is false here, versus true in the cached
								// fallback of refreshInAppOffers.
								final C1ConnectorRefreshedInAppOffers refreshedInAppOffers = new C1ConnectorRefreshedInAppOffers(response, updateTrigger, false);
								inAppOffersRefreshListener.onSuccess(ApiResponseStatus.OK, refreshedInAppOffers);
							}
						}
						else
						{
							if (inAppOffersRefreshListener != null)
								handleBillingFailure(inAppOffersRefreshListener, responseCode);
						}
					}
				});
			}

			@Override
			public void onFailure(int responseCode)
			{
				if (inAppOffersRefreshListener != null)
					handleBillingFailure(inAppOffersRefreshListener, responseCode);
			}
		});
	}

	/**
	 * Maps billing codes to exceptions: -1, which is also used for a disconnect, becomes a
	 * WebServiceException with 503, and 5 becomes one with 400. Any other code becomes a plain
	 * Exception carrying the code.
	 */
	private <T> void handleBillingFailure(WebServiceCallback<T> callback, int responseCode)
	{
		switch (responseCode)
		{
			case -1:
				callback.onFailure(new WebServiceException(503, "Service unavailable! Response failed with BillingResponse code: " + responseCode));
				break;
			case 5:
				callback.onFailure(new WebServiceException(400, "Wrong parameters! Response failed with BillingResponse code: " + responseCode));
				break;
			default:
				callback.onFailure(new Exception("Response failed with BillingResponse code: " + responseCode));
				break;
		}
	}

	/**
	 * On backend success this records whether the offer list changed, holds the backend offers in
	 * memory, and then lets the store query replace them. On backend failure it falls back to the
	 * cached offers.
	 */
	public void refreshInAppOffers(C1ConnectorProductSyncTrigger trigger)
	{
		webService.getAvailableInAppOffers(connectorSettings.getStoreId(), connectorSettings.getAppId(), new WebServiceCallback<C1ConnectorGetInAppOffersResponse>()
		{
			@Override
			public void onSuccess(ApiResponseStatus status, C1ConnectorGetInAppOffersResponse response)
			{
				C1Logger.info("refreshInAppOffers(): retrieved product list");

				boolean offersHaveChanged = hasProductsHashChanged(response.getOffers());
				response.setInAppOffersDidChange(offersHaveChanged);

				synchronized (inAppOffersLock)
				{
					// Until the store query returns, lookups see the backend offers, which may
					// lack store details.
					inAppOffers = response.getOffers();
				}

				queryAndUpdateAvailableProducts(response, trigger);
			}

			@Override
			public void onCancel()
			{
				if (inAppOffersRefreshListener != null)
					inAppOffersRefreshListener.onCancel();
			}

			@Override
			public void onFailure(Exception exception)
			{
				synchronized (inAppOffersLock)
				{
					// An offer list already in memory is reused as the cache; only a null list is
					// restored from preferences.
					restoreInAppOffers();

					if (inAppOffersRefreshListener != null)
					{
						if (inAppOffers != null)
						{
							C1ConnectorGetInAppOffersResponse response = new C1ConnectorGetInAppOffersResponse();
							response.setOffers(inAppOffers);
							response.setInAppOffersDidChange(false);

							// Cached offers count as success, with didChange false and the third
							// argument true.
							inAppOffersRefreshListener.onSuccess(ApiResponseStatus.OK, new C1ConnectorRefreshedInAppOffers(response, trigger, true));
						}
						else
						{
							// no cached offers available, the error is propagated
							inAppOffersRefreshListener.onFailure(exception);
						}
					}
				}
			}
		});
	}

	/**
	 * Queries one subscription id. Success is reported even when the store returns no details; the
	 * product is then null and the cache is left as is.
	 */
	public void refreshStoreProduct(final String identifier, final WebServiceCallback<C1ConnectorRefreshStoreProductResponse> callback)
	{
		executeOnConnected(new BillingConnectionListener()
		{
			@Override
			public void onConnected()
			{
				final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
				params.setSkusList(new ArrayList<>(Collections.singletonList(identifier)));
				params.setType("subs");

				billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener()
				{
					@Override
					public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList)
					{
						int responseCode = billingResult.getResponseCode();
						C1Logger.info("queried single SkuDetails from store with response: " + responseCode);

						if (responseCode == 0)
						{
							SkuDetails skuDetails = (skuDetailsList != null && skuDetailsList.size() >= 1) ? skuDetailsList.get(0) : null;

							C1ConnectorRefreshStoreProductResponse responseObject = new C1ConnectorRefreshStoreProductResponse();
							responseObject.setProduct(skuDetails);

							if (skuDetails != null)
							{
								// A partial update, so the other cached offers keep their details.
								updateAndPersistInAppOffers(Collections.singletonList(skuDetails), false);
							}

							callback.onSuccess(ApiResponseStatus.OK, responseObject);
						}
						else
						{
							handleBillingFailure(callback, responseCode);
						}
					}
				});
			}

			@Override
			public void onFailure(int responseCode)
			{
				handleBillingFailure(callback, responseCode);
			}
		});
	}

	/**
	 * Only logs purchase updates; no purchase is handled here.
	 */
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list)
	{
		int purchasesSize = (list == null) ? 0 : list.size();
		C1Logger.error("received onPurchasesUpdated() with code: " + billingResult.getResponseCode() + " #purchases: " + purchasesSize);
	}
	// end region helper

	@Override
	public String toString()
	{
		return ModelPrinter.printCompleteObject(this);
	}
}
