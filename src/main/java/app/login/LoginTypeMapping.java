/*
 * Table from LoginType ordinals to switch case numbers: Login 1, Register 2, Social 3, any other
 * constant 0. A constant that is missing at run time also keeps its slot at 0.
 */
package app.login;

import ch.nzz.vamp.login.LoginViewModel.LoginType;

public abstract class LoginTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LoginType.values().length];
        try {
            mapping[LoginType.Login.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginType.Register.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginType.Social.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
