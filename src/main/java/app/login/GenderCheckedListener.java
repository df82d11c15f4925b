/*
 * Stores the gender picked in the registration form on the fragment, and revalidates only when
 * gender already has an input error. The checked id is read from the binding's optionGroup, not
 * from the checkedId argument: the female button gives Female, the male button gives Male, and any
 * other id, including -1 when nothing is checked, gives Unknown.
 */
package app.login;

import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.LoginFormBinding;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.login.LoginRegistrationStepFragment;
import ch.nzz.vamp.objects.Gender;

public final class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final LoginRegistrationStepFragment fragment;
    public final LoginFormBinding binding;

    public GenderCheckedListener(LoginRegistrationStepFragment fragment, LoginFormBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int initialStep = LoginRegistrationStepFragment.INITIAL_STEP;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.binding, "$this_apply");
        int checkedRadioButtonId = ((RadioGroup) this.binding.optionGroup).getCheckedRadioButtonId();
        Gender gender;
        if (checkedRadioButtonId != R.id.fragment_login_registration_female) {
            if (checkedRadioButtonId != R.id.fragment_login_registration_male) {
                gender = Gender.Unknown;
            } else {
                gender = Gender.Male;
            }
        } else {
            gender = Gender.Female;
        }

        this.fragment.gender = gender;
        // A pick with no listed error is stored quietly, leaving validation to a later step.
        if (this.fragment.inputErrors.contains(LoginRegistrationStepFragment.Inputs.Gender)) {
            this.fragment.validateInputs();
        }
    }
}
