/*
 * Observer contract: each value arrives through onNext, and a final signal arrives through
 * onComplete.
 */
package app.reactive;

public interface TaskFunction {
    void onNext(Object value);
    void onComplete();

}
