/*
 * Retries a request through the OkHttp chain until it gets a successful response, closing each
 * failed response before trying again and waiting between attempts with a doubling delay. After
 * maxRetries attempts it rethrows the last exception seen, or an IOException if every attempt
 * returned an unsuccessful response.
 */
package app.api.client;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * This class provides possibility to handle automatic retries on network failures.
 */
public final class RetryInterceptor implements Interceptor {
    public final int maxRetries;
    public final int retryDelayMillis;

    public RetryInterceptor(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        Request request = chain.request();
        Exception getException = null;
        for (int totalRetries = 0; totalRetries < maxRetries; totalRetries++) {
            try {
                Response response = chain.proceed(request);
                if (response.isSuccessful()) {
                    return response;
                }
                response.close();
            } catch (Exception e) {
                getException = e;
            }
            try {
                // The delay doubles starting from half the base: with 1000 ms it waits 500, 1000
                // and then 2000 ms. It also waits after the final attempt, and a maxRetries of 0
                // goes straight to the throw.
                Thread.sleep((long) (retryDelayMillis * Math.pow(2.0, totalRetries - 1)));
            } catch (InterruptedException ignore) {
                // We were interrupted while waiting to retry
            }
        }
        throw sneakyThrow(getException == null ? new IOException("Reached max retry count") : getException);
    }

    /** Rethrows any exception, checked ones included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
