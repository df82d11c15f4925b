// Stands in for an internal class of Google's SDKs (obfuscated, not public API) whose behaviour is
// picked by kind. Kind 19 is a task continuation that runs the given Callable.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

public final class k3_2 implements Continuation {
    public final Object owner;
    public final Object value;
    public final int kind;

    public k3_2(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) throws Exception {
        switch (kind) {
            case 19:
            default:
                return ((Callable) value).call();
        }
    }
}
