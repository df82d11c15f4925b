// Stands in for a singleton of a library that the app's shrinker merged into the app's shared
// provider (app.login.ProviderLambda, index 18); the code names the library only by this short
// name, and the library is not on the class path.
package ti;

public final class c_2 {
    public static final c_2 a = new c_2();

    private c_2() {
    }
}
