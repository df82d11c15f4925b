// Stands in for an internal Runnable wrapper of the task libraries (obfuscated, not public API):
// runs the wrapped runnable on the executor it is handed to.
package tasks;

public final class RunnableWrapper implements Runnable {
    private final Runnable delegate;

    public RunnableWrapper(Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.run();
    }
}
