/*
 * Handles the registration screen's two buttons, chosen by kind. Kind 0 submits: only when the
 * fragment's validateInputs passes does it collect the typed fields, set the login status to
 * Loading and launch a RegisterCoroutine on the IO dispatcher in the view model's scope. Any other
 * kind posts LoginNavigationNone, wrapped in an ErrorResource, on the view model's eventLiveData.
 */
package app.login;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import app.events.ErrorResource;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import ch.nzz.vamp.login.LoginRegistrationStepFragment;
import ch.nzz.vamp.objects.Gender;
import ch.nzz.vamp.objects.Status;

public final class RegistrationClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginRegistrationStepFragment fragment;

    public RegistrationClickListener(LoginRegistrationStepFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int initialStep = LoginRegistrationStepFragment.INITIAL_STEP;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // When validation fails, nothing is sent and the status is left as it was.
                if (this.fragment.validateInputs()) {
                    LoginViewModel viewModel = (LoginViewModel) this.fragment.registrationViewModel.getValue();
                    // Each missing text becomes "", so RegisterCoroutine never gets a null string;
                    // e.g. if no last name was typed, an empty last name is sent.
                    String firstName = this.fragment.firstName;
                    if (firstName == null) {
                        firstName = "";
                    }

                    String lastName = this.fragment.lastName;
                    if (lastName == null) {
                        lastName = "";
                    }

                    String email = this.fragment.email;
                    if (email == null) {
                        email = "";
                    }

                    String password = this.fragment.password;
                    if (password == null) {
                        password = "";
                    }

                    // Gender has no default: a null gender fails the check below before the status
                    // turns to Loading.
                    Gender gender = this.fragment.gender;
                    // getClass fails fast on a null view model; the same check follows for
                    // coroutineDispatchers.
                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(gender, "gender");
                    viewModel.mutableLoginStatus.setValue(Status.Loading);
                    CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                    viewModel.coroutineDispatchers.getClass();
                    BuildersKt.launch(
                            scope,
                            Dispatchers.getIO(),
                            CoroutineStart.DEFAULT,
                            new RegisterCoroutine(viewModel, email, password, gender, firstName, lastName, true)
                    );
                }
                break;
            default:
                int defaultStep = LoginRegistrationStepFragment.INITIAL_STEP;
                // eventLiveData's lazy builds its LiveData here if nobody has read it yet;
                // setValue is fine because click handlers run on the main thread.
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                ((LoginViewModel) this.fragment.registrationViewModel.getValue()).eventLiveData.getValue()
                        .setValue(new ErrorResource(LoginNavigationNone.instance));
        }
    }
}
