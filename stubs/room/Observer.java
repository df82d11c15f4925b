// Stand-in for Room's InvalidationTracker.Observer (androidx.room), under the name the shared runnable
// (app/tasks/RunnableAction) reads.
package room;

public class Observer {
}
