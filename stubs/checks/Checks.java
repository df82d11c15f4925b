// Stand-in for facebook-core's Validate (com.facebook.internal, not public API), under the name the
// shared dispatcher (app/dispatch/Dispatcher) and the shared runnable (app/tasks/RunnableAction) call.
package checks;

public final class Checks {
    private Checks() {
    }

    /** Throws NullPointerException when value is null. */
    public static void verify(Object value) {
        if (value == null) {
            throw new NullPointerException("Argument can't be null");
        }
    }

    /** Throws IllegalArgumentException when value is null. */
    public static void validate(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Argument can't be null");
        }
    }
}
