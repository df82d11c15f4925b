// Stands in for one of the library singletons that the app's shared provider
// (app.login.ProviderLambda, indices 24 to 28) hands out; the code names the library only by this
// short name, and the library is not on the class path.
package pm;

public final class r_2 implements mm.g_2 {
    public static final r_2 b = new r_2();

    private r_2() {
    }
}
