// Stands in for firebase-perf's SessionManager (firebase-perf is not served): the process-wide
// holder of the current performance session.
package com.google.firebase.perf.session;

public final class SessionManager {
    private static final SessionManager instance = new SessionManager();

    /**
     * Holds no session, unlike firebase-perf's, which creates one when it is built.
     */
    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }
}
