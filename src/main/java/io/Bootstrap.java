/*
 * Abstract base whose subclasses implement initialize(), sharing one process-wide atomic flag and
 * atomic reference declared here.
 */
package io;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class Bootstrap {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final AtomicReference holder = new AtomicReference();

    public abstract void initialize();
}
