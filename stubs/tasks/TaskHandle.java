// Stands in for a task type of a library that the app's merged helper
// (app.auth.UiStateUtils.checkNullTask) only tests for null; the library is named by the code only
// through this shortened name.
package tasks;

public final class TaskHandle {
    private TaskHandle() {
    }
}
