/*
 * Default CommonAsyncTaskFactory: each overload builds a new ErrorHandlingAsyncTask from the same
 * arguments and returns it unstarted, so callers still run it with executeTask. Without a forced
 * code, the task's extra success code stays at 200.
 */
package com.prirovan.connector.sdk.remoting;

import android.content.Context;

import com.prirovan.connector.sdk.datamodel.wrappedresponses.Wrapped;
import com.prirovan.connector.sdk.model.C1ConnectorSettings;
import com.prirovan.connector.sdk.ntp.C1ConnectorTimeProvider;

import retrofit2.Call;

public class ErrorHandlingCommonAsyncTaskFactory implements CommonAsyncTaskFactory {


    @Override
    public <E extends Wrapped<F>, F> CommonAsyncTask<F> create(Call<E> call, C1ConnectorTimeProvider
            provider, C1ConnectorSettings connectorSettings, Context context, WebServiceCallback< F> callback) {

        return new ErrorHandlingAsyncTask<>(call, provider, connectorSettings, context, callback);
    }

    @Override
    public <E extends Wrapped<F>, F> CommonAsyncTask<F> create(Call<E> call, int forcedSuccessCode, C1ConnectorTimeProvider provider, C1ConnectorSettings connectorSettings, Context context, WebServiceCallback<F> callback) {
        // The forced code is stored as additionalSuccessCode; a value of 400 or more also lets an
        // empty body pass as OK.
        return new ErrorHandlingAsyncTask<>(call, forcedSuccessCode, provider, connectorSettings, context, callback);
    }
}
