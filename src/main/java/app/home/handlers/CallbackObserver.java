/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, so that onChanged forwards each
 * emitted value to the stored function. The mode integer picks a switch branch. Every branch, the
 * default included, reads one static field from a screen or view holder class, checks that the
 * function is non-null and invokes it with the value. Both fields are final and set only in the
 * constructor, so an instance always forwards to the same function.
 */
package app.home.handlers;

import androidx.lifecycle.Observer;

import app.menu.ui.ActionItemViewHolder;
import app.menu.ui.SideMenuViewHolder;
import app.webview.WebViewFragment;

import ch.nzz.vamp.home.HomeFragment;
import ch.nzz.vamp.login.LoginFragment;
import ch.nzz.vamp.login.LoginMailCheckStepFragment;
import ch.nzz.vamp.login.LoginPasswordStepFragment;
import ch.nzz.vamp.login.LoginRegistrationStepFragment;
import ch.nzz.vamp.onboarding.OnboardingFragment;
import ch.nzz.vamp.onboarding.OnboardingSubmitFragment;
import ch.nzz.vamp.onboarding.steps.OnBoardingSecondStepFragment;
import ch.nzz.vamp.onboarding.steps.OnBoardingThirdStepFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver implements Observer {
    /**
     * Selects the branch in onChanged. Values 0 to 28 each have their own case, and any other
     * value, negatives included, takes the default branch.
     */
    public final int mode;
    /**
     * Receives every observed value. It must be non-null when onChanged runs, or the check in each
     * branch throws before anything is invoked.
     */
    public final Function1 function;

    /**
     * Stores both arguments as given, without checking them. A null function is only caught on the
     * first onChanged call, not here.
     */
    public CallbackObserver(int i2, Function1 function1) {
        this.mode = i2;
        this.function = function1;
    }

    /**
     * Because every branch invokes the same function with the same value, the mode only changes
     * which static field is read before forwarding.
     */
    @Override
    public final void onChanged(Object create) {
        int mode = this.mode;
        Function1 function1 = this.function;
        switch (mode) {
            // Cases 0 to 7 all read HomeFragment.defaultTab before forwarding. Apart from their
            // case number they are identical.
            case 0: {
                int defaultTab = HomeFragment.defaultTab;
                // Throws if the function is null, before the value is delivered. Every branch
                // below repeats this same guard.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // Passes the value through unchanged, so a null update reaches the function as
                // null.
                function1.invoke(create);
                return;
            }
            case 1: {
                int defaultTab = HomeFragment.defaultTab;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 2: {
                int defaultTab = HomeFragment.defaultTab;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 3: {
                int defaultTab = HomeFragment.defaultTab;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 4: {
                int defaultTab = HomeFragment.defaultTab;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 5: {
                int defaultTab = HomeFragment.defaultTab;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 6: {
                int defaultTab = HomeFragment.defaultTab;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 7: {
                int defaultTab = HomeFragment.defaultTab;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            // Cases 8 to 14 read LoginFragment.DEFAULT_VALUE, then check and forward exactly as
            // the earlier cases do.
            case 8: {
                int defaultValue = LoginFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 9: {
                int defaultValue = LoginFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 10: {
                int defaultValue = LoginFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 11: {
                int defaultValue = LoginFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 12: {
                int defaultValue = LoginFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 13: {
                int defaultValue = LoginFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 14: {
                int defaultValue = LoginFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            // Cases 15 and 16 read LoginMailCheckStepFragment.DEFAULT_VALUE. Cases 17 and 18 each
            // read a single field, from the password step and the registration step fragments
            // respectively.
            case 15: {
                int defaultValue = LoginMailCheckStepFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 16: {
                int defaultValue = LoginMailCheckStepFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 17: {
                int defaultValue = LoginPasswordStepFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 18: {
                int initialStep = LoginRegistrationStepFragment.INITIAL_STEP;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            // Cases 19 to 23 read OnboardingFragment.DEFAULT_VALUE, and case 24 reads
            // OnboardingSubmitFragment.DEFAULT_VALUE, before forwarding.
            case 19: {
                int defaultValue = OnboardingFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 20: {
                int defaultValue = OnboardingFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 21: {
                int defaultValue = OnboardingFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 22: {
                int defaultValue = OnboardingFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 23: {
                int defaultValue = OnboardingFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 24: {
                int defaultValue = OnboardingSubmitFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            // Cases 25 and 26 read the step indexes of the second and third onboarding steps.
            // Cases 27 and 28 read the view types of the action item and side menu view holders.
            case 25: {
                int stepIndex = OnBoardingSecondStepFragment.stepIndex;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 26: {
                int stepIndex = OnBoardingThirdStepFragment.stepIndex;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 27: {
                int viewType = ActionItemViewHolder.viewType;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            case 28: {
                int viewType = SideMenuViewHolder.viewType;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
            // Any mode not matched above, such as 29 or -1, lands here. It reads
            // WebViewFragment.DEFAULT_FLAG and still forwards, so an unexpected mode does not drop
            // the value.
            default: {
                int defaultFlag = WebViewFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(create);
                return;
            }
        }
    }
}
