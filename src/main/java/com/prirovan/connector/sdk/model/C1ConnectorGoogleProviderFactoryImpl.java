/*
 * The default Google factory: each create call builds a new provider from the four arguments
 * exactly as given. No provider is cached, so two calls return two separate providers.
 */
package com.prirovan.connector.sdk.model;

import android.content.Context;

import com.prirovan.connector.sdk.C1Connector;
import com.prirovan.connector.sdk.model.signin.C1ConnectorGoogleProvider;
import com.prirovan.connector.sdk.remoting.WebService;

/**
 * The factory a connector uses by default: a plain Google provider.
 */
public class C1ConnectorGoogleProviderFactoryImpl implements C1ConnectorGoogleProviderFactory {

    @Override
    public C1ConnectorGoogleProvider create(Context context, C1Connector connector, WebService webService, ModelContext modelContext) {
        return new C1ConnectorGoogleProvider(context, connector, webService, modelContext);
    }
}
