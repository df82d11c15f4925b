/*
 * Adapts a java.util.concurrent Lock to OverlayCancelListener by forwarding lock and unlock calls
 * to it.
 */
package app.locks;

import java.util.concurrent.locks.Lock;

public class JavaLockAdapter implements OverlayCancelListener {
    public final Lock lock;

    public JavaLockAdapter(Lock lock) {
        this.lock = lock;
    }

    @Override
    public void lock() {
        this.lock.lock();
    }

    @Override
    public final void unlock() {
        this.lock.unlock();
    }
}
