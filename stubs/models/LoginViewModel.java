// Stand-in for firebase-crashlytics insides (a report's file part: name and contents, not public
// API), under the name the shared dispatcher (app/dispatch/Dispatcher, kind 27) makes.
package models;

public final class LoginViewModel {
    public final String filename;
    public final byte[] contents;

    public LoginViewModel(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
