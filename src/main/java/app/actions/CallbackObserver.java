/*
 * Adapts a Kotlin one-argument function to the androidx Observer interface, so a lambda can be
 * registered to receive observed values. The int given at construction picks a branch of the
 * switch in onChanged. Each branch reads one static int from a screen class into a local, checks
 * that the function is not null, then calls it with the incoming value. Kinds 0 to 18 read
 * MainActivity.initialCode, 19 to 23 IxdaDexFragment.DEFAULT_INDEX, 24
 * InternetConnectionErrorFragment.DEFAULT_VALUE, 25 to 27 HostScreen.screenCode, and 28 or any
 * other value HomeFragment.defaultTab.
 */
package app.actions;

import androidx.lifecycle.Observer;

import ch.nzz.vamp.MainActivity;
import ch.nzz.vamp.ixdadex.IxdaDexFragment;
import ch.nzz.vamp.errorshandling.InternetConnectionErrorFragment;
import ch.nzz.vamp.home.HomeFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import screens.HostScreen;

/**
 * Both fields are final and set only in the constructor, so one instance always forwards through
 * the same branch to the same function.
 */
public final class CallbackObserver implements Observer {
    /**
     * Branch selector with no range check: negative values and values above 28 go to the default
     * branch, which behaves like case 28.
     */
    public final int kind;
    /**
     * Receives each observed value as is, including null, because onChanged passes its argument
     * straight through; the function's return value is discarded.
     */
    public final Function1 callback;

    /**
     * Neither argument is checked here, so a null function is only detected when the first change
     * arrives in onChanged.
     */
    public CallbackObserver(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    // Every case forwards the observed value to the wrapped callback; only the host class read differs.
    @Override
    public final void onChanged(Object value) {
        // For example, kind 21 lands in case 21, reads IxdaDexFragment.DEFAULT_INDEX, then invokes
        // the callback; kind 40 lands in default and reads HomeFragment.defaultTab.
        switch (kind) {
            case 0:
                int i = MainActivity.initialCode;
                // Throws before invoking if callback is null, so a null function fails on every
                // change rather than silently doing nothing; the same check repeats in each
                // branch.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // The call runs synchronously on the thread that calls onChanged, and any
                // exception it throws propagates out of onChanged.
                callback.invoke(value);
                break;
            case 1:
                int i2 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 2:
                int i3 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 3:
                int i4 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 4:
                int i5 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 5:
                int i6 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 6:
                int i7 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 7:
                int i8 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 8:
                int i9 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 9:
                int i10 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 10:
                int i11 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 11:
                int i12 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 12:
                int i13 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 13:
                int i14 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 14:
                int i15 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 15:
                int i16 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 16:
                int i17 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 17:
                int i18 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 18:
                int i19 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 19:
                // Cases 19 to 23 form the IxdaDexFragment group; the check and invoke that follow
                // match case 0.
                int i20 = IxdaDexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 20:
                int i21 = IxdaDexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 21:
                int i22 = IxdaDexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 22:
                int i23 = IxdaDexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 23:
                int i24 = IxdaDexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 24:
                // Case 24 is the only kind that reads InternetConnectionErrorFragment.
                int i25 = InternetConnectionErrorFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 25:
                // Cases 25 to 27 read HostScreen.screenCode.
                int i26 = HostScreen.screenCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 26:
                int i27 = HostScreen.screenCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 27:
                int i28 = HostScreen.screenCode;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            case 28:
                int i29 = HomeFragment.defaultTab;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
            default:
                // Reached by any kind not matched above, so it duplicates case 28, reading
                // HomeFragment.defaultTab before forwarding.
                int i30 = HomeFragment.defaultTab;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                break;
        }
    }
}
