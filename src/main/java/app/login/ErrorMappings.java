/*
 * Tables that turn an enum constant's ordinal into a switch case number, for InputError,
 * PasswordError and Gender. NullOrBlank, ContainsSpaces and Female map to 1; TooLong, TooShort and
 * Male map to 2; every other constant keeps 0, which matches no case.
 */
package app.login;

import ch.nzz.vamp.login.InputError;
import ch.nzz.vamp.login.PasswordError;
import ch.nzz.vamp.objects.Gender;

public abstract class ErrorMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] inputErrors = new int[InputError.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is swallowed and its slot
        // stays 0.
        try {
            inputErrors[InputError.NullOrBlank.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            inputErrors[InputError.TooLong.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = inputErrors;
        int[] passwordErrors = new int[PasswordError.values().length];
        try {
            passwordErrors[PasswordError.ContainsSpaces.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            passwordErrors[PasswordError.TooShort.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = passwordErrors;
        int[] genders = new int[Gender.values().length];
        try {
            genders[Gender.Female.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            genders[Gender.Male.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = genders;
    }
}
