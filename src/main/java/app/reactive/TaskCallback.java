/*
 * Single-method function from one object to another, used here for sources, mappers and operators.
 */
package app.reactive;

public interface TaskCallback {

    public abstract Object apply(Object input);

}
