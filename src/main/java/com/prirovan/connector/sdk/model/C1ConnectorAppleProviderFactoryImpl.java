/*
 * The default Apple factory: each create call builds a new provider from the four arguments
 * exactly as given. No provider is cached, so two calls return two separate providers.
 */
package com.prirovan.connector.sdk.model;

import android.content.Context;

import com.prirovan.connector.sdk.C1Connector;
import com.prirovan.connector.sdk.model.signin.C1ConnectorAppleProvider;
import com.prirovan.connector.sdk.remoting.WebService;

/**
 * The factory a connector uses by default: a plain Apple provider.
 */
public class C1ConnectorAppleProviderFactoryImpl implements C1ConnectorAppleProviderFactory {

    @Override
    public C1ConnectorAppleProvider create(Context context, C1Connector connector, WebService webService, ModelContext modelContext) {
        return new C1ConnectorAppleProvider(context, connector, webService, modelContext);
    }
}
