// Stand-in for Piano composer (io.piano.android.composer, not served): an error message an
// experience answers (ErrorMessage, its text under the shortened name a).
package io.piano.android.composer.model;

public final class ErrorMessage {
    public final String a;

    public ErrorMessage(String message) {
        a = message;
    }
}
