// Stands in for an internal sign-in API object of Google sign-in (play-services-auth), as the
// app's copy of the library's Auth class (app.auth.AuthApis) makes it with the case id 18 of the
// shrunk library; only the case id is kept.
package clients;

public final class NavigateAction {
    public final int kind;

    public NavigateAction(int kind) {
        this.kind = kind;
    }
}
