// Stand-in for Airship (com.urbanairship, not served): makes the display adapter for an in-app
// message of one display type.
package inappmessage;

public interface AdapterFactory {
    DisplayAdapter createAdapter(WebViewBridge message);
}
