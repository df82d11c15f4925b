/*
 * Exposes one Koin module, created empty and filled once at class load by passing it to the
 * receiver's invoke.
 */
package app.actions;

public abstract class DefaultConfig {
    public static final org.koin.core.module.Module config;

    static {
        androidx.lifecycle.d1_2 receiver = androidx.lifecycle.d1_2.M;
        org.koin.core.module.Module result = new org.koin.core.module.Module(false);
        receiver.invoke(result);
        config = result;
    }
}
