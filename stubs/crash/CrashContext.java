// Stands in for an internal interface of Firebase Crashlytics (its settings provider,
// com.google.firebase.crashlytics.internal.settings, not public API) handed on with a crash.
package crash;

/**
 * Declares no members, unlike the Crashlytics settings provider, which supplies settings.
 */
public interface CrashContext {
}
