/*
 * One link in a chain of coroutine frames, giving access to the frame that called it.
 */
package app.coroutines;

public interface CoroutineStackFrame {
    CoroutineStackFrame getCallerFrame();

}
