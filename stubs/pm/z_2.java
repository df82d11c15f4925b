// Stands in for one of the library singletons that the app's shared provider
// (app.login.ProviderLambda, indices 24 to 28) hands out; the code names the library only by this
// short name, and the library is not on the class path.
package pm;

public final class z_2 implements mm.g_2 {
    public static final z_2 b = new z_2();

    private z_2() {
    }
}
