/*
 * Evaluation here is the identity: evaluate returns statement unchanged and ignores scope;
 * subclasses may override it.
 */
package app.work.model;

import com.google.android.gms.internal.measurement.o_2;

/**
 * Evaluates statements in a scope. A plain value evaluates to itself.
 */
public class Interpreter {
    public o_2 evaluate(CompositeHelper scope, o_2 statement) {
        return statement;
    }
}
