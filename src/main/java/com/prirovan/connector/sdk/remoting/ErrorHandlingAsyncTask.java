/*
 * Runs a Retrofit call on a background thread and turns its outcome into at most one callback:
 * cancel, failure or success. doInBackground executes the call and either returns a status and
 * payload pair or stores a caught or built exception in exc. onPostExecute, which AsyncTask runs
 * afterwards on the main thread, reads that field to choose the callback. exc is the only state
 * the two phases share. executeTask queues the task on the serial executor, so tasks run one after
 * another.
 */
package com.prirovan.connector.sdk.remoting;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.prirovan.connector.sdk.datamodel.wrappedresponses.Wrapped;
import com.prirovan.connector.sdk.logging.C1Logger;
import com.prirovan.connector.sdk.model.C1ConnectorSettings;
import com.prirovan.connector.sdk.ntp.C1ConnectorTimeProvider;
import com.prirovan.connector.sdk.util.DialogUtils;
import com.prirovan.connector.sdk.util.ModelPrinter;
import com.squareup.moshi.JsonDataException;

import java.lang.ref.WeakReference;
import java.net.SocketException;

import retrofit2.Call;
import retrofit2.Response;

public class ErrorHandlingAsyncTask<E extends Wrapped<F>, F> extends CommonAsyncTask<F> {

    private Exception exc;
    private Call<E> call;
    private WebServiceCallback<F> callback;
    /**
     * The default of 200 is already inside the 200–399 range, so only the forcing constructor
     * widens what counts as success.
     */
    private int additionalSuccessCode = 200;
    private C1ConnectorTimeProvider timeProvider;
    private C1ConnectorSettings connectorSettings;
    /**
     * Held weakly so a pending task does not keep the context alive; get() may return null once it
     * is collected.
     */
    private WeakReference<Context> weakContext;

    public ErrorHandlingAsyncTask(Call<E> call, C1ConnectorTimeProvider timeProvider,
                                  C1ConnectorSettings connectorSettings, Context context, WebServiceCallback<F>
                                          callback) {
        this.callback = callback;
        this.call = call;
        this.timeProvider = timeProvider;
        this.connectorSettings = connectorSettings;
        this.weakContext = new WeakReference<>(context);
    }

    public ErrorHandlingAsyncTask(Call<E> call, int forceSuccessCode,
                                  C1ConnectorTimeProvider timeProvider, C1ConnectorSettings connectorSettings,
                                  Context context, WebServiceCallback<F>
            callback) {
        this.callback = callback;
        this.call = call;
        this.additionalSuccessCode = forceSuccessCode;
        this.timeProvider = timeProvider;
        this.connectorSettings = connectorSettings;
        this.weakContext = new WeakReference<>(context);
    }

    @Override
    public Pair<ApiResponseStatus, F> doInBackground(Void... voids) {

        Response<E> response = null;
        try {
            // Returning null without setting exc lets onPostExecute see the canceled call and
            // report onCancel.
            if (call.isCanceled()) {
                return null;
            }
            // Time sync runs before the request, and anything it throws lands in the catch below
            // like a request failure.
            timeProvider.synchronizeTimeIfNeeded();
            C1Logger.verbose(call.request().url().toString());

            response = call.execute();

            // handle status code 204 separately because 204 is a response without data
            if (response.code() == 204) {
                return Pair.create(ApiResponseStatus.OK, null);
            }

            // if response code is between 200-399 or success code has been forced, check if status is ok
            if ((response.code() >= 200 && response.code() < 400) ||
                    response.code() == additionalSuccessCode) {
                E body;

                // forced error code without content?
                if (additionalSuccessCode >= 400 && response.body() == null) {
                    return Pair.create(ApiResponseStatus.OK, null);
                } else {
                    body = response.body();
                }

                // Any unwrapped status other than ERROR counts as success; an ERROR status falls
                // through and is turned into an exception below.
                Pair<ApiResponseStatus, F> apiResponse = body.unwrap();
                if (apiResponse.first != ApiResponseStatus.ERROR) {
                    return Pair.create(ApiResponseStatus.OK, apiResponse.second);
                }
            }
            // read error body, if the response is not successful or its status is an error
            exc = new C1ConnectorWebServiceException(response.errorBody() != null
                    ? response.errorBody().string() : null, response.message(),
                    response.code());
            // For a 200 whose unwrapped status is ERROR, errorBody is null, so the exception keeps
            // only the message and the code.
            return null;
        } catch (Exception e) {
            // Every exception is stored, not rethrown; onPostExecute classifies it by type.
            exc = e;
            return null;
        }
    }

    @Override
    public void onPostExecute(Pair<ApiResponseStatus, F> result) {

        if (callback == null) {
            return;
        }

        // Cancellation is checked first, so a canceled call reports onCancel even when exc was
        // also set.
        if (call.isCanceled()) {
            C1Logger.verbose("call is canceled");
            callback.onCancel();
        } else if (exc != null) {
            // An existing WebServiceException is passed on unchanged.
            if (exc instanceof WebServiceException) {
                C1Logger.verbose("failure - webserviceException");
                callback.onFailure(exc);
            } else if (exc instanceof SocketException || exc instanceof JsonDataException) {
                C1Logger.verbose("call canceled  -  " + exc.getMessage());
                callback.onCancel();
            } else if (exc instanceof C1ConnectorWebServiceException) {
                C1Logger.verbose("failure - bad request  -  " + ((C1ConnectorWebServiceException) exc)
                        .getErrorString());
                // Keeps the HTTP code and the text built from the error reasons; for a 500 with
                // reasons in its error body the failure carries 500.
                callback.onFailure(new WebServiceException(((C1ConnectorWebServiceException) exc).getResponseCode()
                        , ((C1ConnectorWebServiceException) exc).getErrorString(), exc));
            } else {
                C1Logger.verbose("failure - bad request  -  " + exc.getMessage());
                // Any other exception is reported with code 400 and its own message.
                callback.onFailure(new WebServiceException(400, exc.getMessage(), exc));
            }
        } else {
            C1Logger.verbose("success");
            // For a 204 response, result.second is null.
            callback.onSuccess(result.first, result.second);
            // The broadcast runs only after onSuccess, and only when API output is enabled; it
            // receives whatever weakContext.get() returns, possibly null.
            if (connectorSettings.isApiOutputEnabled() && weakContext != null) {
                DialogUtils.broadcastApiResult(weakContext.get(), result.first.name(),
                        ModelPrinter.printCompleteObject(result.second));
            }
        }
    }

    @Override
    public void executeTask() {
        // SERIAL_EXECUTOR runs queued tasks one at a time in submission order.
        this.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }
}
