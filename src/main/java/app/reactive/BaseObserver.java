/*
 * Observer base that ignores completion, so subclasses only need to handle values.
 */
package app.reactive;

public abstract class BaseObserver implements TaskFunction {

    @Override
    public void onComplete() {}


}
