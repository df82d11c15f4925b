/*
 * An Interpreter subclass carrying a kind and two mutable slots, style and items; resolve just
 * delegates to evaluate, so it yields whatever evaluate returns for the same scope and value.
 */
package app.work.model;

import com.google.android.gms.internal.measurement.o_2;

/**
 * An interpreter of several forms, told apart by kind; style holds what a styled control reads
 * from it.
 */
public final class ReviewManagerHolder extends Interpreter {
    public final int kind;
    public Object style;
    /** As the look of a checkable layout widget: its shapes, with its icon in style. */
    public Object items;

    public ReviewManagerHolder(int kind) {
        this.kind = kind;
    }

    /** The value a statement's result stands for in the scope. */
    public o_2 resolve(CompositeHelper scope, o_2 value) {
        return evaluate(scope, value);
    }
}
