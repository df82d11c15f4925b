/*
 * Keeps one shared, lazily created logger whose logging methods do nothing unless debugEnabled is
 * true. When the flag is set, the format-string methods build their text with English locale rules
 * and write it to the Android log under one fixed tag, at error, info or warning level.
 * getInstance creates the logger through double-checked locking on the volatile field. The
 * constructor takes the shared SharedHelper singleton, creating it first under a lock on the
 * SharedHelper class when no helper exists yet.
 */
package app.perf;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * built logger.
     */
    public static volatile PerfLogger instance;
    /**
     * Read at the top of every logging method; it starts false, so a new logger writes nothing
     * until a caller sets it.
     */
    public boolean debugEnabled = false;

    public final SharedHelper sink;

    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                // The second null check, made while holding the lock, stops two threads that both
                // saw null from each creating a logger.
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public PerfLogger() {
        SharedHelper helper;
        // Locking on the SharedHelper class makes the check-and-create one step, so loggers built
        // at the same time end up with the same helper.
        synchronized (SharedHelper.class) {
            if (SharedHelper.instance == null) {
                SharedHelper.instance = new SharedHelper();
            }
            helper = SharedHelper.instance;
        }
        this.sink = helper;
    }

    public final void flush() {
        if (!debugEnabled) {
            return;
        }
        sink.getClass();
    }

    public final void debugFormatted(String format, Object... args) {
        if (!debugEnabled) {
            return;
        }
        String.format(Locale.ENGLISH, format, args);
        sink.getClass();
    }

    public final void error(String format, Object... args) {
        if (!debugEnabled) {
            return;
        }
        // Locale.ENGLISH makes the output independent of the device locale; for example, %.2f of
        // 1.5 gives 1.50, never 1,50.
        String message = String.format(Locale.ENGLISH, format, args);
        sink.getClass();
        Log.e("FirebasePerformance", message);
    }

    public final void info(String format, Object... args) {
        if (!debugEnabled) {
            return;
        }
        String message = String.format(Locale.ENGLISH, format, args);
        sink.getClass();
        Log.i("FirebasePerformance", message);
    }

    public final void warn(String message) {
        if (!debugEnabled) {
            return;
        }
        sink.getClass();
        Log.w("FirebasePerformance", message);
    }

    public final void warnFormatted(String format, Object... args) {
        if (!debugEnabled) {
            return;
        }
        String message = String.format(Locale.ENGLISH, format, args);
        sink.getClass();
        Log.w("FirebasePerformance", message);
    }
}
