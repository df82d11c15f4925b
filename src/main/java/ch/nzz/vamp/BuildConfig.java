package ch.nzz.vamp;

/**
 * The build's constants, as the Android build would generate them for the app's namespace; the
 * flavor is the one the code's inlined checks name ("BZ").
 */
public final class BuildConfig {
    public static final String FLAVOR = "BZ";

    private BuildConfig() {
    }
}
