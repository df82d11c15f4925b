// Stands in for the state of a Firebase component that keeps two lists of listeners and runs them on
// the UI executor (firebase, obfuscated, not public API), under the name the merged class
// app.airship.util.PreferenceDao uses.
package app.state;

public enum TaskState {
    INITIAL
}
