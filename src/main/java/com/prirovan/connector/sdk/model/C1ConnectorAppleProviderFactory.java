/*
 * Lets a connector get its Apple sign-in provider through an interface, so that another
 * implementation can be supplied in place of the default one.
 */
package com.prirovan.connector.sdk.model;

import android.content.Context;

import com.prirovan.connector.sdk.C1Connector;
import com.prirovan.connector.sdk.model.signin.C1ConnectorAppleProvider;
import com.prirovan.connector.sdk.remoting.WebService;

/**
 * Makes the Apple sign-in provider of a connector.
 */
public interface C1ConnectorAppleProviderFactory {

    C1ConnectorAppleProvider create(Context context, C1Connector connector, WebService webService, ModelContext modelContext);
}
