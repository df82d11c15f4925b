// Stands in for a value of a library that the app's shrinker merged into the app's shared provider
// (app.login.ProviderLambda, indices 19 and 20, made with true and false); the code names the
// library only by this short name, and the library is not on the class path.
package ti;

public final class d_2 {
    public final boolean a;

    public d_2(boolean a) {
        this.a = a;
    }
}
