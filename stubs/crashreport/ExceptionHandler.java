// Stand-in for facebook-core's InstrumentUtility crash handler (com.facebook.internal.instrument.
// crashreport.CrashHandler, not public API), under the name the shared dispatcher
// (app/dispatch/Dispatcher) installs: hands every uncaught exception on to the previous handler.
package crashreport;

public final class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final Object LOCK = new Object();
    public static final String TAG = "CrashHandler";
    public static ExceptionHandler current;

    private final Thread.UncaughtExceptionHandler previous;

    public ExceptionHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    /**
     * Only forwards, while the Facebook handler first saves a report of an exception raised in its
     * SDK.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
