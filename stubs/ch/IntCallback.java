// Stand-in for Airship (com.urbanairship, not served): the callback that receives the result code
// of preparing an in-app message schedule (0 continue, other codes cancel, retry or skip).
package ch;

public interface IntCallback {
    void onResult(int result);
}
