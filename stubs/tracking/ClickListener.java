// Stand-in for Piano's composer (io.piano.android.composer.Composer, not served) as the app's
// template bridge reaches its insides: the composer's configuration, its event service and the
// callback its fire-and-forget calls end in. The event service is a plain stand-in that accepts each
// event at once.
package tracking;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClickListener {
    /** Ends each tracking call; a failed one is only noted. */
    public static final Callback<Object> defaultCallback = new Callback<Object>() {
        @Override
        public void onResponse(Call<Object> call, Response<Object> response) {
        }

        @Override
        public void onFailure(Call<Object> call, Throwable t) {
        }
    };

    /** The composer's events API. */
    public interface Service {
        Call<Object> trackEvent(Map<String, ?> params);
    }

    public final Object config;
    public final Service service;

    public ClickListener(Object config, Service service) {
        this.config = config;
        this.service = service;
    }

    /** An events service that accepts every event (with an empty answer). */
    public static Service acceptingService() {
        // Calls from this service send nothing: execute at once gives a 200 success with a null
        // body, and enqueue calls onResponse on the calling thread before it returns, whereas a
        // Retrofit call sends the request and answers later.
        return params -> new AcceptedCall(params);
    }

    private static final class AcceptedCall implements Call<Object> {
        private final Map<String, ?> params;
        private boolean executed;
        private boolean canceled;

        AcceptedCall(Map<String, ?> params) {
            this.params = params;
        }

        @Override
        public Response<Object> execute() throws IOException {
            executed = true;
            return Response.success(null);
        }

        @Override
        public void enqueue(Callback<Object> callback) {
            executed = true;
            callback.onResponse(this, Response.success(null));
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<Object> clone() {
            return new AcceptedCall(params);
        }

        @Override
        public Request request() {
            return new Request.Builder().url("http://localhost/").build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
