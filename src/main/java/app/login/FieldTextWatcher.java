/*
 * Keeps the registration fragment's fields in step with what is typed and revalidates when needed.
 * After each edit, afterTextChanged stores the text in the fragment field chosen by kind. For the
 * password, first name and last name, it checks the text locally and calls validateInputs if the
 * text fails or that input is already in the fragment's inputErrors; the e-mail goes to
 * EmailValidator instead. Names allow 1 to 40 non-blank characters, and passwords need at least 8
 * characters with no whitespace.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;
import validation.EmailValidator;

import ch.nzz.vamp.login.InputError;
import ch.nzz.vamp.login.LoginRegistrationStepFragment;
import ch.nzz.vamp.login.PasswordError;

import java.util.regex.Pattern;

import textsearch.StringUtilsKt;

public final class FieldTextWatcher implements TextWatcher {
    // 0: password, 1: first name, 2: last name, otherwise e-mail.
    public final int kind;
    public final LoginRegistrationStepFragment fragment;

    public FieldTextWatcher(LoginRegistrationStepFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Stays null while the text passes its local check; otherwise it holds a PasswordError or
        // InputError, which is used only to decide whether to revalidate.
        Object error = null;
        switch (this.kind) {
            case 0: {
                String password;
                if (editable != null) {
                    password = editable.toString();
                } else {
                    password = null;
                }

                this.fragment.password = password;
                boolean hasSpaces;
                if (password != null) {
                    // Matches text that contains a whitespace character, e.g. "ab cd1234" gives
                    // ContainsSpaces although it is long enough.
                    Pattern pattern = Pattern.compile(".*\\s.*");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                    hasSpaces = pattern.matcher(password).matches();
                } else {
                    hasSpaces = false;
                }

                // Spaces win over length: "a b" reports ContainsSpaces, not TooShort. Null, blank
                // or fewer than 8 characters, e.g. the 7-character "abc1234", give TooShort.
                if (hasSpaces) {
                    error = PasswordError.ContainsSpaces;
                } else if (password == null || StringUtilsKt.isBlank(password) || password.length() < 8) {
                    error = PasswordError.TooShort;
                }

                // Revalidating when Password is already listed means a field that has just become
                // valid is rechecked too.
                if (error != null || this.fragment.inputErrors.contains(LoginRegistrationStepFragment.Inputs.Password)) {
                    this.fragment.validateInputs();
                }
                return;
            }
            case 1: {
                String firstName;
                if (editable != null) {
                    firstName = editable.toString();
                } else {
                    firstName = null;
                }

                this.fragment.firstName = firstName;
                if (firstName == null || StringUtilsKt.isBlank(firstName)) {
                    error = InputError.NullOrBlank;
                } else if (firstName.length() > 40) {
                    error = InputError.TooLong;
                }

                if (error != null || this.fragment.inputErrors.contains(LoginRegistrationStepFragment.Inputs.Name)) {
                    this.fragment.validateInputs();
                }
                return;
            }
            case 2: {
                String lastName;
                if (editable != null) {
                    lastName = editable.toString();
                } else {
                    lastName = null;
                }

                this.fragment.lastName = lastName;
                if (lastName == null || StringUtilsKt.isBlank(lastName)) {
                    error = InputError.NullOrBlank;
                } else if (lastName.length() > 40) {
                    error = InputError.TooLong;
                }

                if (error != null || this.fragment.inputErrors.contains(LoginRegistrationStepFragment.Inputs.LastName)) {
                    this.fragment.validateInputs();
                }
                return;
            }
            default: {
                // A null editable leaves email null, and null goes to the validator as is.
                String email = null;
                if (editable != null) {
                    email = editable.toString();
                }

                this.fragment.email = email;
                // There is no local check or revalidation here: the validator's result goes to a
                // RegistrationCallback that holds the fragment.
                EmailValidator.validate(email, new RegistrationCallback(this.fragment, 0));
            }
        }
    }

    /**
     * Only the finished text is read, so the two earlier callbacks are empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
