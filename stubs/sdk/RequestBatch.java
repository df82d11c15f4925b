// Stand-in for facebook-core's GraphRequestBatch (com.facebook), under the name the shared dispatcher
// and runnable use: the requests and the callbacks to run after them.
package sdk;

import java.util.ArrayList;
import java.util.List;

public final class RequestBatch {
    public final List requests;
    public final ArrayList refreshes = new ArrayList();

    public RequestBatch(List requests) {
        this.requests = requests;
    }
}
