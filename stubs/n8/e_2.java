// Stands in for a lambda class of the Firebase SDKs (obfuscated, not public API), picked by case
// id. Case 9: after a successful Remote Config fetch, reports that the fetch happened.
package n8;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import kf.CacheValue;

public final class e_2 implements SuccessContinuation<CacheValue, Boolean> {
    private final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Boolean> then(CacheValue result) {
        switch (kind) {
            case 9:
                return Tasks.forResult(Boolean.TRUE);
            default:
                throw new IllegalArgumentException("No case " + kind);
        }
    }
}
