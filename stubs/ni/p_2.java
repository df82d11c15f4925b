// Stand-in for Airship (com.urbanairship, not served): several steps of the retrying executor run
// in order as one (RetryingExecutor's chained operations, under the shortened name the code uses).
// A step that does not finish stops the chain; the steps already finished are not run again.
package ni;

import java.util.ArrayList;
import java.util.List;

public final class p_2 implements q_2 {
    public final RetryingExecutor executor;
    private final List<q_2> operations;

    public p_2(RetryingExecutor executor, List<? extends q_2> operations) {
        this.executor = executor;
        this.operations = new ArrayList<>(operations);
    }

    @Override
    public int run() {
        while (!operations.isEmpty()) {
            int result = operations.get(0).run();
            if (result != FINISHED) {
                return result;
            }
            operations.remove(0);
        }
        return FINISHED;
    }
}
