// Stands in for the internal options builder of Google sign-in's credentials API
// (play-services-auth), as the app's copy of its options (app.auth.AuthOptions) reads it: first is
// whether the save dialog is forced (false unless set), second the log session id (none unless
// set). The case id of the shrunk library is kept.
package base;

public final class ValueHolder {
    public final int kind;
    public Object first = Boolean.FALSE;
    public Object second;

    public ValueHolder(int kind) {
        this.kind = kind;
    }
}
