package app.actions;

/**
 * Config built once with false, then passed to the receiver to configure, during class
 * initialization.
 */
public abstract class DefaultConfig {
    public static final xn.a_2 config;

    static {
        androidx.lifecycle.d1_2 receiver = androidx.lifecycle.d1_2.M;
        xn.a_2 result = new xn.a_2(false);
        receiver.invoke(result);
        config = result;
    }
}
