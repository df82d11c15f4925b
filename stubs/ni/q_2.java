// Stand-in for Airship (com.urbanairship, not served): one step the SDK's retrying executor runs
// (RetryingExecutor.Operation, under the shortened name the code uses); run() answers one of the
// results below.
package ni;

public interface q_2 {
    int FINISHED = 0;
    int RETRY = 1;
    int CANCEL = 2;

    int run();
}
