/*
 * Abstracts creation of a CommonAsyncTask around a Retrofit call whose body type E wraps a payload
 * of type F, so the callback receives F and never E. The second overload also takes one extra
 * response code to treat as success.
 */
package com.prirovan.connector.sdk.remoting;

import android.content.Context;

import com.prirovan.connector.sdk.datamodel.wrappedresponses.Wrapped;
import com.prirovan.connector.sdk.model.C1ConnectorSettings;
import com.prirovan.connector.sdk.ntp.C1ConnectorTimeProvider;

import retrofit2.Call;

public interface CommonAsyncTaskFactory {
    <E extends Wrapped<F>, F> CommonAsyncTask<F> create(Call<E> call, C1ConnectorTimeProvider
            timeProvider, C1ConnectorSettings connectorSettings, Context context, WebServiceCallback<F> callback);

    <E extends Wrapped<F>, F> CommonAsyncTask<F> create(Call<E> call, int forcedSuccessCode,
                                                        C1ConnectorTimeProvider
            timeProvider, C1ConnectorSettings connectorSettings, Context context, WebServiceCallback<F> callback);
}
