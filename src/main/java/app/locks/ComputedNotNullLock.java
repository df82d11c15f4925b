/*
 * Lazy computation that rejects null: a null region selector fails in the constructor, a null
 * computed value fails in invoke, and recursion is answered by a handler function. The two static
 * report methods build the exception message from fixed class and member names and always throw.
 * The "throw null" after each call is therefore never reached and only satisfies the compiler's
 * flow checks.
 */
package app.locks;

import handlers.PostComputeHandler;
import handlers.RecursionHandler;

import kotlin.jvm.functions.Function1;

import tasks.Computation;

public final class ComputedNotNullLock extends AppUpdateLazy implements LoginCredentials {
    public final Function1 recursionHandler;
    public final Function1 postCompute;

    public ComputedNotNullLock(RegionSelector regionSelector, Computation computation, PostComputeHandler postComputeHandler) {
        super(regionSelector, computation);
        // Checked before any field is set; reportNull(0) throws IllegalArgumentException naming
        // parameter 'storageManager' of <init>.
        if (regionSelector == null) {
            reportNull(0);
            throw null;
        } else {
            this.recursionHandler = RecursionHandler.INSTANCE;
            this.postCompute = postComputeHandler;
        }
    }

    // Builds and throws the error for a null recursion result (0, 1) or a null post-compute value (2).
    public static void reportCallbackNull(int code) {
        // For example, code 0 yields IllegalStateException "@NotNull method
        // ...LockBasedStorageManager$5.recursionDetected must not return null". Code 2 yields
        // IllegalArgumentException for parameter 'value' of ...$5.doPostCompute.
        String format = code != 2 ? "@NotNull method %s.%s must not return null"
                : "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        Object[] args = new Object[code != 2 ? 2 : 3];
        if (code != 2) {
            args[0] = "kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager$5";
        } else {
            args[0] = "value";
        }
        if (code != 2) {
            args[1] = "recursionDetected";
        } else {
            args[1] = "kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager$5";
        }
        if (code == 2) {
            args[2] = "doPostCompute";
        }
        String message = String.format(format, args);
        throw code != 2 ? new IllegalStateException(message) : new IllegalArgumentException(message);
    }

    // Builds and throws the error for a null constructor argument (0, 1) or a null computed value (2).
    public static void reportNull(int code) {
        // Codes 0 and 1 name the parameters 'storageManager' and 'computable' of <init> in an
        // IllegalArgumentException. Code 2 reports invoke returning null as an
        // IllegalStateException.
        String format = code != 2 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[code != 2 ? 3 : 2];
        if (code != 1) {
            if (code != 2) {
                args[0] = "storageManager";
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager$LockBasedNotNullLazyValueWithPostCompute";
            }
        } else {
            args[0] = "computable";
        }
        if (code != 2) {
            args[1] = "kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager$LockBasedNotNullLazyValueWithPostCompute";
        } else {
            args[1] = "invoke";
        }
        if (code != 2) {
            args[2] = "<init>";
        }
        String message = String.format(format, args);
        throw code != 2 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    @Override
    public ComputeResult computeOnRecursion(boolean z) {
        // The handler set in the constructor receives the flag boxed as a Boolean. The superclass
        // result is used only when no handler exists, and a null result there is an error.
        Function1 function1 = this.recursionHandler;
        if (function1 == null) {
            ComputeResult computeOnRecursion = super.computeOnRecursion(z);
            if (computeOnRecursion != null) {
                return computeOnRecursion;
            }
            reportCallbackNull(0);
            throw null;
        }
        return new ComputeResult(function1.invoke(Boolean.valueOf(z)), false);
    }

    @Override
    public Object invoke() {
        // A null from the parent computation is not allowed, so reportNull(2) throws.
        Object v = super.invoke();
        if (v != null) {
            return v;
        }
        reportNull(2);
        throw null;
    }
}
