/*
 * Carries a request code and a result object as a t0_2; the constructor takes the data before the
 * code.
 */
package app.onboarding;

import androidx.fragment.app.t0_2;

public final class FragmentResult implements t0_2 {
    public final int requestCode;
    public final Object data;

    public FragmentResult(Object obj, int i) {
        this.requestCode = i;
        this.data = obj;
    }
}
