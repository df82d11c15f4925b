// Stand-in for a library listener type (library code cut from the app) that the shared dispatcher
// (app/dispatch/Dispatcher) checks its argument against; the code calls none of its members.
package app.dispatch;

public interface ClickListener {
}
