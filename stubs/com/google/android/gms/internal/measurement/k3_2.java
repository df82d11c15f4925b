// Stands in for an internal class of Google's SDKs (obfuscated, not public API) whose behaviour is
// picked by kind. Kind 19 is a task continuation that runs the given Callable. Built from two
// values (b, c) it is the pair of looks of an in-app layout's checkbox: checked and unchecked.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

public final class k3_2 implements Continuation {
    public final Object owner;
    public final Object value;
    public final int kind;
    public final Object b;
    public final Object c;

    public k3_2(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
        this.b = null;
        this.c = null;
    }

    public k3_2(Object checked, Object unchecked) {
        this.owner = null;
        this.value = null;
        this.kind = -1;
        this.b = checked;
        this.c = unchecked;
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
