// Stands in for the value holder of the Airship SDK's reactive streams (Airship is not served):
// keeps the last value that passed a distinct-until-changed step.
package androidx.lifecycle;

public final class LastValueHolder {
    public Object lastValue;
}
