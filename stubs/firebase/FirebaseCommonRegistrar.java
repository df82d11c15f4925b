// Stands in for the private FirebaseCommonRegistrar.safeValue of firebase-common, which makes a
// value safe for the user-agent string.
package firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** Spaces and slashes become underscores. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
