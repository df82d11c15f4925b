// Stand-in for Airship (com.urbanairship, not served): a listener of an in-app presentation that
// is told when the user cancels it.
package v7;

public interface i_2 {
    void onCancel();
}
