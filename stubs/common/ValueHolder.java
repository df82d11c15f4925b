// Stand-in for firebase-crashlytics insides (the builder of a report's file part, not public API),
// under the name the shared dispatcher (app/dispatch/Dispatcher, kind 27) fills: two values.
package common;

public final class ValueHolder {
    public final int kind;
    public Object first;
    public Object second;

    public ValueHolder(int kind) {
        this.kind = kind;
    }
}
