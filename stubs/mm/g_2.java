// Stands in for the common type of the library singletons that the app's shared provider
// (app.login.ProviderLambda, indices 24 to 28) hands out; the code names the library only by this
// short name, and the library is not on the class path.
package mm;

public interface g_2 {
}
