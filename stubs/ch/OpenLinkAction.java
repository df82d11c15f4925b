// Stand-in for Airship (com.urbanairship, not served): the action that opens a notification's link,
// under the name the shared dispatcher (app/dispatch/Dispatcher) takes; the code calls none of its
// members.
package ch;

public class OpenLinkAction {
}
