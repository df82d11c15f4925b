// Stand-in for facebook-core's GraphResponse (com.facebook), under the name the shared runnable
// (app/tasks/RunnableAction) reads: the request and its error, if any.
package sdk;

public final class GraphResponse {
    public final Object request;
    /**
     * The error is plain text here, not the library's FacebookRequestError.
     */
    public final String error;

    public GraphResponse(Object request, String error) {
        this.request = request;
        this.error = error;
    }
}
